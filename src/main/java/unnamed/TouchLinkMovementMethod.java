package unnamed;

import android.text.method.LinkMovementMethod;

// Lets the links in a TextView (the contact e-mail) open on a tap.
public final class TouchLinkMovementMethod extends LinkMovementMethod {
  private TouchLinkMovementMethod() {
  }

  public TouchLinkMovementMethod(byte unused) {
    this();
  }
}
