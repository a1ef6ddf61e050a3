// Stand-in for AppCompat's ActionBar: wraps the framework action bar.
package android.support.v7.app;

public class ActionBar {
  private final android.app.ActionBar bar;

  ActionBar(android.app.ActionBar bar) {
    this.bar = bar;
  }

  public void setDisplayHomeAsUpEnabled(boolean enabled) {
    bar.setDisplayHomeAsUpEnabled(enabled);
  }

  public void show() {
    bar.show();
  }

  public void hide() {
    bar.hide();
  }
}
