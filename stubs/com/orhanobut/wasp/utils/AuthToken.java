// Stand-in for Wasp's auth token: the Authorization header value.
package com.orhanobut.wasp.utils;

public final class AuthToken {
  public final String token;

  public AuthToken(String token) {
    this.token = token;
  }
}
