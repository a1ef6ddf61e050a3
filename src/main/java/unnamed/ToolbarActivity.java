/*
 * Base activity that sets up an optional toolbar and refresh layout when content is set, reports
 * each start to analytics, and gives subclasses one loading and error display. When the layout has
 * a swipe refresh layout, loading is shown by its spinner; without one a ProgressDialog is used,
 * and onPause dismisses any such dialog. Play Services are checked at creation, and subclasses
 * react through onPlayServicesAvailable.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ralvanex.core.App;
import com.ralvanex.kahramankart.R;
import com.ralvanex.view.SwipeRefreshLayout;

public abstract class ToolbarActivity extends BaseActivity {
  protected Toolbar toolbar;
  public SwipeRefreshLayout refreshLayout;

  private View contentView;
  protected ProgressDialog progressDialog;
  /**
   * One shared instance lets hideLoading and showError cancel the same pending post that
   * showLoading made.
   */
  private final Runnable showRefreshing = new RefreshRunnable(this);
  protected final String className = this.getClass().getSimpleName();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    checkPlayServices();
  }

  // google play service check
  public final void checkPlayServices() {
    if (PlayServicesUtils.isAvailable(this)) {
      onPlayServicesAvailable();
    }
  }

  protected void onPlayServicesAvailable(){}

  @Override
  protected void onStart() {
    super.onStart();
    String screenLabel = getScreenTitle();
    Tracker tracker = App.instance.getTracker();
    // The screen label is set on the tracker before the view hit is sent, so the hit carries it.
    tracker.set("&cd", screenLabel);
    tracker.send(new HitBuilders.AppViewBuilder().build());
  }

  @Override
  protected void onPause() {
    // hide dialog whenever its being shown and activity gets onPaused()
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
    super.onPause();
  }

  @Override
  public void setContentView(int layoutResID) {
    FrameLayout layout = new FrameLayout(this);
    // The inflated layout gets the new FrameLayout as parent only for its layout params and is
    // then attached explicitly.
    contentView = getLayoutInflater().inflate(layoutResID, layout, false);
    layout.addView(contentView);
    super.setContentView(layout);

    // Lookups run after super.setContentView, since the views exist only then; a layout without a
    // toolbar or refresh layout leaves that field null.
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      getSupportActionBar().show();
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
    if (refreshLayout != null) {
      refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
      // Pull to refresh is wired only for subclasses that implement RefreshCallback.
      if (this instanceof RefreshCallback) {
        refreshLayout.setOnRefreshListener((RefreshCallback) this);
      }
    }
  }

  public final void showLoading() {
    String loadingMessage = getString(R.string.loading);

    if (refreshLayout != null) {
      // The spinner starts 50 ms later; a hideLoading or showError call within that time removes
      // the pending post, so a quick load never shows the spinner.
      refreshLayout.postDelayed(showRefreshing, 50);
    } else {
      progressDialog = new ProgressDialog(this);
      progressDialog.setMessage(loadingMessage);
      progressDialog.show();
    }
  }

  public final void hideLoading() {
    if (refreshLayout != null) {
      refreshLayout.removeCallbacks(showRefreshing);
      refreshLayout.setRefreshing(false);
    } else {
      // With no dialog showing, this call does nothing.
      if (progressDialog == null) {
        return;
      }
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  // shows the error on the refresh layout, or hides the progress dialog
  public final void showError(String message) {
    if (refreshLayout != null) {
      refreshLayout.removeCallbacks(showRefreshing);
      refreshLayout.setError(message);
    } else {
      if (progressDialog == null) {
        return;
      }
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean used = true;
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
      default:
        used = super.onOptionsItemSelected(item);
        break;
    }
    return used;
  }

  public String getScreenTitle() {
    String title = (String) getTitle();
    // A title that is missing, empty or equal to the app name falls back to the simple class name,
    // so screens titled with the app name are still told apart.
    if (title == null || title.isEmpty() || title.equals(getString(R.string.app_name))) {
      title = getClass().getSimpleName();
    }
    return title;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      // For request code 9000, RESULT_OK repeats the Play Services check, RESULT_CANCELED shows a
      // toast and closes the activity, and other result codes are ignored.
      case 9000:
        switch (resultCode) {
          case Activity.RESULT_OK:
            checkPlayServices();
            break;
          case Activity.RESULT_CANCELED:
            Toast.makeText(this, "Google Play Services must be installed.", Toast.LENGTH_SHORT)
                .show();
            finish();
            break;
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }
}
