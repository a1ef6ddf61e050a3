// Stand-in for AppCompat's ActionBar: wraps the framework action bar.
package android.support.v7.app;

public class ActionBar {
  private final android.app.ActionBar bar;

  ActionBar(android.app.ActionBar bar) {
    this.bar = bar;
  }

  // setDisplayHomeAsUpEnabled
  public void a(boolean enabled) {
    bar.setDisplayHomeAsUpEnabled(enabled);
  }

  // show
  public void d() {
    bar.show();
  }

  // hide
  public void a() {
    bar.hide();
  }
}
