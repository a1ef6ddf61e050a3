package unnamed;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public final class PlayServicesUtils {
  // A recoverable failure shows the fix-it dialog; its result comes back with request code 9000.
  public static boolean isAvailable(Activity activity) {
    int code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
    if (code == ConnectionResult.SUCCESS) {
      return true;
    }
    if (GooglePlayServicesUtil.isUserRecoverableError(code)) {
      GooglePlayServicesUtil.getErrorDialog(code, activity, 9000).show();
    }
    return false;
  }
}
