// Stand-in for Wasp's log level.
package com.orhanobut.wasp.utils;

public enum LogLevel {
  NONE
}
