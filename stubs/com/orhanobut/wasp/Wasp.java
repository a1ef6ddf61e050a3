// Stand-in for Wasp's client: runs @GET interface methods as background HttpURLConnection calls.
package com.orhanobut.wasp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.orhanobut.wasp.http.GET;
import com.orhanobut.wasp.http.Path;
import com.orhanobut.wasp.parsers.GsonParser;
import com.orhanobut.wasp.utils.AuthToken;
import com.orhanobut.wasp.utils.LogLevel;
import com.orhanobut.wasp.utils.SimpleRequestInterceptor;
import com.orhanobut.wasp.utils.WaspRetryPolicy;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

public final class Wasp {
  private final Builder builder;

  private Wasp(Builder builder) {
    this.builder = builder;
  }

  @SuppressWarnings("unchecked")
  public <T> T create(Class<T> service) {
    return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service}, (proxy, method, args) -> {
      // Only @GET methods are served here, unlike Wasp, which also handles @POST, @PUT and other
      // verbs; a method without @GET fails in this stub with a NullPointerException.
      String path = method.getAnnotation(GET.class).value();
      Annotation[][] annotations = method.getParameterAnnotations();
      for (int i = 0; i < args.length - 1; i++) {
        for (Annotation a : annotations[i]) {
          if (a instanceof Path) path = path.replace("{" + ((Path) a).value() + "}", String.valueOf(args[i]));
        }
      }
      Type[] types = method.getGenericParameterTypes();
      Type type = ((ParameterizedType) types[types.length - 1]).getActualTypeArguments()[0];
      String url = builder.endpoint + path;
      Callback<Object> callback = (Callback<Object>) args[args.length - 1];
      Thread thread = new Thread(() -> call(url, type, callback));
      thread.setDaemon(true);
      thread.start();
      return null;
    });
  }

  private void call(String url, Type type, Callback<Object> callback) {
    SimpleRequestInterceptor interceptor = builder.interceptor;
    WaspRetryPolicy policy = interceptor.getRetryPolicy();
    int timeout = policy == null ? 10000 : policy.timeoutMs;
    int retries = policy == null ? 0 : policy.maxRetries;
    Runnable result;
    for (int attempt = 0; ; attempt++) {
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        AuthToken token = interceptor.getAuthToken();
        if (token != null) connection.setRequestProperty("Authorization", token.token);
        Map<String, String> headers = new LinkedHashMap<>();
        interceptor.onHeadersAdded(headers);
        headers.forEach(connection::setRequestProperty);
        Response response = new Response(connection.getResponseCode());
        if (response.getStatusCode() / 100 == 2) {
          Object body = builder.parser.fromBody(read(connection.getInputStream()), type);
          result = () -> callback.onSuccess(response, body);
        } else {
          InputStream error = connection.getErrorStream();
          String message = error == null ? connection.getResponseMessage() : read(error);
          result = () -> callback.onError(new WaspError(response, message));
        }
        break;
      } catch (IOException e) {
        if (attempt < retries) {
          timeout += timeout * policy.backoffMultiplier;
          continue;
        }
        result = () -> callback.onError(new WaspError(new Response(-1), e.getMessage()));
        break;
      }
    }
    new Handler(Looper.getMainLooper()).post(result);
  }

  private static String read(InputStream in) {
    try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
      return s.hasNext() ? s.next() : "";
    }
  }

  public static class Builder {
    private String endpoint;
    private SimpleRequestInterceptor interceptor;
    private GsonParser parser;

    public Builder(Context context) {
    }

    public Builder setEndpoint(String endpoint) {
      this.endpoint = endpoint;
      return this;
    }

    public Builder setRequestInterceptor(SimpleRequestInterceptor interceptor) {
      this.interceptor = interceptor;
      return this;
    }

    public Builder setParser(GsonParser parser) {
      this.parser = parser;
      return this;
    }

    /**
     * The level is ignored and nothing is logged, unlike Wasp, which logs requests and responses
     * at the level set.
     */
    public Builder setLogLevel(LogLevel logLevel) {
      return this;
    }

    public Wasp build() {
      return new Wasp(this);
    }
  }
}
