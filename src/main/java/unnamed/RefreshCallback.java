package unnamed;

// Called when the user asks for fresh data (pull-to-refresh or a tap on the error text).
public interface RefreshCallback {
  void refresh();
}
