// Stand-in for Wasp's retry policy.
package com.orhanobut.wasp.utils;

public final class WaspRetryPolicy {
  public final int timeoutMs;
  public final int maxRetries;
  public final float backoffMultiplier;

  public WaspRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
    this.timeoutMs = timeoutMs;
    this.maxRetries = maxRetries;
    this.backoffMultiplier = backoffMultiplier;
  }
}
