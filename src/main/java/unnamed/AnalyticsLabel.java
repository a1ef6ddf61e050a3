/*
 * Turkish category and action names passed to AnalyticsTracker.sendEvent;
 * StopFavouriteToggleListener uses the favourite category with the stop actions. Changing a value
 * changes the name reported for that event.
 */
package unnamed;

// Analytics event categories and actions.
public final class AnalyticsLabel {
  public static final String CATEGORY_CONTACT = "Iletisim";
  public static final String ACTION_CALL = "Ara";
  public static final String ACTION_MAP = "Harita";
  public static final String CATEGORY_FAVOURITE = "Favori";
  public static final String ACTION_ADD_LINE = "Hat Ekle";
  public static final String ACTION_REMOVE_LINE = "Hat Cikar";
  public static final String ACTION_ADD_STOP = "Durak Ekle";
  public static final String ACTION_REMOVE_STOP = "Durak Cikar";
}
