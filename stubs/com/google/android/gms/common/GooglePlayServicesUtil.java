// Stand-in for Play services' GooglePlayServicesUtil: the stand-in is present, so the check always succeeds.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {
  public static int isGooglePlayServicesAvailable(Context context) {
    return ConnectionResult.SUCCESS;
  }

  public static boolean isUserRecoverableError(int errorCode) {
    return false;
  }

  public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
    return new Dialog(activity);
  }
}
