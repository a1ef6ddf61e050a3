// Stand-in for AppCompat's AppCompatDelegate: a() gives the activity's support action bar.
package android.support.v7.app;

public class AppCompatDelegate {
  private final AppCompatActivity activity;

  AppCompatDelegate(AppCompatActivity activity) {
    this.activity = activity;
  }

  public ActionBar a() {
    return activity.getSupportActionBar();
  }
}
