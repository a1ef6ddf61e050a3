package unnamed;

import android.util.Log;

// Remote log sink; this build writes the lines to logcat.
public final class RemoteLogger {
  private static final String TAG = "RemoteLog";

  static void log(String message) {
    Log.i(TAG, message);
  }

  static void setValue(String key, String value) {
    Log.i(TAG, key + "=" + value);
  }
}
