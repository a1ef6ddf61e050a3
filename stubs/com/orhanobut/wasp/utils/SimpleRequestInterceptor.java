// Stand-in for Wasp's request interceptor: no token, no headers, no retry policy by default.
package com.orhanobut.wasp.utils;

import java.util.Map;

public class SimpleRequestInterceptor {
  public void onHeadersAdded(Map<String, String> headers) {
  }

  public AuthToken getAuthToken() {
    return null;
  }

  public WaspRetryPolicy getRetryPolicy() {
    return null;
  }
}
