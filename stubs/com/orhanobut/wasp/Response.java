// Stand-in for Wasp's response; only the HTTP status (-1 when nothing answered).
package com.orhanobut.wasp;

public final class Response {
  private final int statusCode;

  Response(int statusCode) {
    this.statusCode = statusCode;
  }

  public int getStatusCode() {
    return statusCode;
  }
}
