// Stand-in for Wasp's @Path: names the placeholder a parameter fills.
package com.orhanobut.wasp.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Path {
  String value();
}
