// Stand-in for Wasp's Gson parser.
package com.orhanobut.wasp.parsers;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class GsonParser {
  private final Gson gson;

  public GsonParser(Gson gson) {
    this.gson = gson;
  }

  public <T> T fromBody(String body, Type type) {
    return gson.fromJson(body, type);
  }
}
