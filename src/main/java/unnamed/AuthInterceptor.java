/*
 * Supplies Wasp's request interceptor hooks: a Basic authorization token built from a fixed user
 * and password, a JSON Content-Type header added after the parent's headers, and the retry policy.
 */
package unnamed;

import android.util.Base64;

import com.orhanobut.wasp.utils.AuthToken;
import com.orhanobut.wasp.utils.SimpleRequestInterceptor;
import com.orhanobut.wasp.utils.WaspRetryPolicy;

import java.util.Map;

final class AuthInterceptor extends SimpleRequestInterceptor {
  @Override
  public final AuthToken getAuthToken() {
    String credentials = "android:YOUR_API_PASSWORD";
    // NO_WRAP keeps the Base64 output on one line, as a header value must be; getBytes uses the
    // platform default charset.
    String encoded = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
    String authorization = "Basic " + encoded;
    return new AuthToken(authorization);
  }

  @Override
  public final void onHeadersAdded(Map<String, String> headers) {
    super.onHeadersAdded(headers);
    headers.put("Content-Type", "application/json");
  }

  @Override
  public final WaspRetryPolicy getRetryPolicy() {
    // 30 s initial timeout, one retry, backoff multiplier 1
    return new WaspRetryPolicy(30000, 1, 1f);
  }
}
