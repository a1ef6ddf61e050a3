// Stand-in for Wasp's @GET: the request path, with {name} placeholders.
package com.orhanobut.wasp.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GET {
  String value();
}
