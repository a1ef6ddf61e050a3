/*
 * Routes app logging to a remote logger and to Logcat, and logs each of the seven activity
 * lifecycle callbacks. install sets up LogConfig with a RemoteLogger and registers an instance of
 * this class on the App; until LogConfig reports it is initialized, remote calls are skipped,
 * while logInfo and logError still write to Logcat. Each lifecycle callback writes a readable line
 * and a key-value pair naming the activity's simple class name.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ralvanex.core.App;

public final class LifecycleLogger implements Application.ActivityLifecycleCallbacks {
  public static void install(Context context) {
    LogConfig.init(context, new RemoteLogger());
    // The application context must be an App, or the cast throws ClassCastException.
    App app = (App)context.getApplicationContext();
    app.registerActivityLifecycleCallbacks(new LifecycleLogger());
  }

  /**
   * When initialized, writes "key=value" as a log line and also records value under key in
   * RemoteLogger.
   */
  public static void logKeyValue(String key, String value) {
    if (LogConfig.isInitialized()) {
      String message = key + "=" + value;
      log(message);
      RemoteLogger.setValue(key, value);
    }
  }

  public static void log(String message) {
    if (LogConfig.isInitialized()) {
      RemoteLogger.log(message);
    }
  }

  public static void logInfo(String tag, String message) {
    if (LogConfig.isInitialized()) {
      RemoteLogger.log(message);
    }
    Log.i(tag, message);
  }

  public static void logError(String tag, String message, Throwable t) {
    if (LogConfig.isInitialized()) {
      RemoteLogger.log(message);
    }
    Log.e(tag, message, t);
  }

  /**
   * For an activity class Foo this logs "activity created = Foo" and "activityCreated=Foo" and
   * stores Foo under activityCreated; the other callbacks follow the same pattern.
   */
  @Override
  public final void onActivityCreated(Activity activity, Bundle bundle) {
    String message = "activity created = " + activity.getClass().getSimpleName();
    log(message);
    logKeyValue("activityCreated", activity.getClass().getSimpleName());
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    String message = "activity started = " + activity.getClass().getSimpleName();
    log(message);
    logKeyValue("activityStarted", activity.getClass().getSimpleName());
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    String message = "activity resumed = " + activity.getClass().getSimpleName();
    log(message);
    logKeyValue("activityResumed", activity.getClass().getSimpleName());
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    String message = "activity paused = " + activity.getClass().getSimpleName();
    log(message);
    logKeyValue("activityPaused", activity.getClass().getSimpleName());
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    String message = "activity stopped = " + activity.getClass().getSimpleName();
    log(message);
    logKeyValue("activityStopped", activity.getClass().getSimpleName());
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    String message = "activity saveInstanceState = " + activity.getClass().getSimpleName();
    log(message);
    logKeyValue("activitySaveInstanceState", activity.getClass().getSimpleName());
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    String message = "activity destroyed = " + activity.getClass().getSimpleName();
    log(message);
    logKeyValue("activityDestroyed", activity.getClass().getSimpleName());
  }
}
