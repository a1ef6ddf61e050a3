/*
 * Static text helpers: Turkish-locale substring matching, the app's version name, and metre or
 * kilometre distance labels used by the list adapters.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

// Turkish-locale text helpers.
public final class DistanceFormatter {
  public static Locale locale = new Locale("tr", "TR");

  public static boolean matches(String text, String query) {
    return text != null && text.toLowerCase(locale).contains(query.toLowerCase(locale));
  }

  public static String getVersionName(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }

  // "850 m" below a kilometre, else "1.2 km".
  public static String formatDistance(double metres) {
    if (metres < 1000) {
      return Math.round(metres) + " m";
    }
    // Locale.US keeps a dot separator: 1234 m gives "1.2 km".
    return String.format(Locale.US, "%.1f km", metres / 1000);
  }
}
