// Stand-in for Wasp's error: the response and its body or the failure message.
package com.orhanobut.wasp;

public final class WaspError {
  private final Response response;
  private final String errorMessage;

  WaspError(Response response, String errorMessage) {
    this.response = response;
    this.errorMessage = errorMessage;
  }

  public Response getResponse() {
    return response;
  }

  public String getErrorMessage() {
    return errorMessage;
  }
}
