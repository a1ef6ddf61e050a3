// Stand-in for AppCompat's AppCompatActivity: the support action bar is the framework one.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {
  public void setSupportActionBar(Toolbar toolbar) {
    setActionBar(toolbar);
  }

  public ActionBar getSupportActionBar() {
    android.app.ActionBar bar = getActionBar();
    return bar == null ? null : new ActionBar(bar);
  }
}
