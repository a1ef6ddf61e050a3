/*
 * Adapts Wasp's Callback to two simpler hooks: successful replies are logged and passed to
 * onLoaded, and every error is logged and turned into the app's generic error text for onFailed.
 */
package unnamed;

import com.orhanobut.wasp.Callback;
import com.orhanobut.wasp.Response;
import com.orhanobut.wasp.WaspError;
import com.ralvanex.core.App;
import com.ralvanex.kahramankart.R;

public abstract class ResultCallback<T> implements Callback<T> {
  @Override
  public void onSuccess(Response response, T t) {
    // The reply is logged through its toString, and only once LogConfig is initialized.
    LifecycleLogger.log("RESPONSE = " + t);
    onLoaded(t);
  }

  @Override
  public final void onError(WaspError error) {
    String errorMessage;
    // Every status, -1 (nothing answered) included, logs the Wasp message and reports the
    // generic error.
    switch (error.getResponse().getStatusCode()) {
      case -1:
      default:
        LifecycleLogger.logKeyValue("waspError", error.getErrorMessage());
        errorMessage = App.instance.getString(R.string.err_general);
        onFailed(errorMessage);
        break;
    }
  }

  public abstract void onLoaded(T result);

  public abstract void onFailed(String message);
}
