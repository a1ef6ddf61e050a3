package unnamed;

import android.content.Context;

// Remote logging switch: nothing is sent remotely before init.
final class LogConfig {
  private static RemoteLogger logger;

  static void init(Context context, RemoteLogger remoteLogger) {
    logger = remoteLogger;
  }

  static boolean isInitialized() {
    return logger != null;
  }
}
