// Stand-in for the app's remote transit REST server: answers BusApi's routes from transit-data.json.
package transitserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves a fixed snapshot of stops, lines, timetables and vehicles that is read once from a
 * bundled JSON resource, so vehicles never move and answers change only where the current clock is
 * used. start binds an HTTP server on loopback and passes every request under /maras/rest to
 * handle. handle checks one fixed Basic credential, strips the context prefix and lets route
 * choose a handler by regex. A missing path, stop, line or direction gives a
 * NoSuchElementException, which becomes 404; any other runtime failure becomes 400.
 */
public final class TransitServer {
  static final Gson GSON = new Gson();
  static final Locale TR = new Locale("tr", "TR");
  static final String AUTH = "Basic " + Base64.getEncoder().encodeToString("android:YOUR_API_PASSWORD".getBytes(StandardCharsets.UTF_8));
  static final double METRES_PER_MINUTE = 20000 / 60.0; // mean speed 20 km/h

  static class Stop { String id, name; double latitude, longitude; }
  static class Line { String id, code, name, description, type; int journeyDuration; Map<String, List<String>> routes, times; }
  static class Vehicle { String plate, line, direction; int position, elapsed; }
  static class Data { List<Stop> stops; List<Line> lines; List<Vehicle> vehicles; }

  static final Data DATA = GSON.fromJson(new InputStreamReader(TransitServer.class.getResourceAsStream("/transitserver/transit-data.json"), StandardCharsets.UTF_8), Data.class);
  static final Map<String, Stop> STOPS = new LinkedHashMap<>();
  static final Map<String, Line> LINES = new LinkedHashMap<>();
  static {
    for (Stop s : DATA.stops) STOPS.put(s.id, s);
    for (Line l : DATA.lines) LINES.put(l.id, l);
  }

  private final HttpServer server;

  private TransitServer(HttpServer server) { this.server = server; }

  public static TransitServer start(int port) {
    try {
      HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
      server.createContext("/maras/rest", TransitServer::handle);
      server.start();
      return new TransitServer(server);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public int port() { return server.getAddress().getPort(); }

  public static void main(String[] args) {
    TransitServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    System.out.println("http://127.0.0.1:" + s.port() + "/maras/rest");
  }

  static void handle(HttpExchange ex) throws IOException {
    int code = HttpURLConnection.HTTP_OK;
    JsonElement body;
    try {
      if (!AUTH.equals(ex.getRequestHeaders().getFirst("Authorization"))) throw new SecurityException("unauthorized");
      body = route(ex.getRequestURI().getRawPath().substring(ex.getHttpContext().getPath().length()));
    } catch (SecurityException e) {
      code = HttpURLConnection.HTTP_UNAUTHORIZED; body = error(e.getMessage());
    } catch (NoSuchElementException e) {
      code = HttpURLConnection.HTTP_NOT_FOUND; body = error("not found");
    } catch (RuntimeException e) {
      code = HttpURLConnection.HTTP_BAD_REQUEST; body = error("bad request");
    }
    byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(code, bytes.length);
    try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
  }

  static JsonElement error(String message) {
    JsonObject o = new JsonObject();
    o.addProperty("error", message);
    return o;
  }

  static Matcher match(String regex, String path) {
    Matcher m = Pattern.compile(regex).matcher(path);
    return m.matches() ? m : null;
  }

  static JsonElement route(String p) {
    Matcher m;
    if ((m = match("/search/([^/]+)", p)) != null) return search(URLDecoder.decode(m.group(1), StandardCharsets.UTF_8));
    if ((m = match("/busstops/nearest=([^,/]+),([^,/]+)", p)) != null) return nearest(Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)));
    if ((m = match("/busstops/borders=([^/]+)", p)) != null) return borders(m.group(1).split(","));
    if ((m = match("/busstops/([^/]+)/buslines", p)) != null) return stopLines(stop(m.group(1)).id);
    if ((m = match("/busstops/([^/]+)/buses", p)) != null) return stopBuses(stop(m.group(1)).id);
    if ((m = match("/buslines/([^/]+)/timetable", p)) != null) return timetable(line(m.group(1)));
    if ((m = match("/buslines/([^/]+)/buses/direction=(DEPARTURE|ARRIVAL)", p)) != null) return liveStops(line(m.group(1)), m.group(2));
    throw new NoSuchElementException();
  }

  static Stop stop(String id) {
    Stop s = STOPS.get(id);
    if (s == null) throw new NoSuchElementException();
    return s;
  }

  static Line line(String id) {
    Line l = LINES.get(id);
    if (l == null) throw new NoSuchElementException();
    return l;
  }

  static JsonObject json(Line l) {
    JsonObject o = GSON.toJsonTree(l).getAsJsonObject();
    o.remove("routes");
    o.remove("times");
    o.add("directions", GSON.toJsonTree(l.routes.keySet()));
    return o;
  }

  static boolean contains(String text, String query) {
    return text.toLowerCase(TR).contains(query.toLowerCase(TR));
  }

  static JsonArray search(String q) {
    JsonArray a = new JsonArray();
    for (Line l : DATA.lines) if (contains(l.code, q) || contains(l.name, q)) a.add(item("BusLine", json(l)));
    for (Stop s : DATA.stops) if (contains(s.name, q)) a.add(item("BusStop", GSON.toJsonTree(s)));
    return a;
  }

  static JsonObject item(String type, JsonElement node) {
    JsonObject o = new JsonObject();
    o.addProperty("type", type);
    o.add("node", node);
    return o;
  }

  static double distance(double lat1, double lon1, double lat2, double lon2) {
    double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
    double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
    return 2 * 6371000 * Math.asin(Math.sqrt(h));
  }

  static double distance(Stop a, Stop b) { return distance(a.latitude, a.longitude, b.latitude, b.longitude); }

  static JsonArray nearest(double lat, double lon) {
    List<Stop> sorted = new ArrayList<>(DATA.stops);
    sorted.sort(Comparator.comparingDouble(s -> distance(lat, lon, s.latitude, s.longitude)));
    JsonArray a = new JsonArray();
    for (Stop s : sorted.subList(0, Math.min(5, sorted.size()))) {
      JsonObject o = new JsonObject();
      o.addProperty("id", s.id);
      o.add("busStop", GSON.toJsonTree(s));
      o.addProperty("distance", Math.round(distance(lat, lon, s.latitude, s.longitude)));
      a.add(o);
    }
    return a;
  }

  static JsonArray borders(String[] c) {
    double[] v = new double[8];
    for (int i = 0; i < 8; i++) v[i] = Double.parseDouble(c[i]);
    double minLat = Math.min(Math.min(v[0], v[2]), Math.min(v[4], v[6])), maxLat = Math.max(Math.max(v[0], v[2]), Math.max(v[4], v[6]));
    double minLon = Math.min(Math.min(v[1], v[3]), Math.min(v[5], v[7])), maxLon = Math.max(Math.max(v[1], v[3]), Math.max(v[5], v[7]));
    JsonArray a = new JsonArray();
    for (Stop s : DATA.stops) {
      if (s.latitude >= minLat && s.latitude <= maxLat && s.longitude >= minLon && s.longitude <= maxLon) a.add(GSON.toJsonTree(s));
    }
    return a;
  }

  static JsonArray stopLines(String stopId) {
    JsonArray a = new JsonArray();
    for (Line l : DATA.lines) {
      if (l.routes.values().stream().anyMatch(r -> r.contains(stopId))) a.add(json(l));
    }
    return a;
  }

  static double along(List<String> r, int from, int to) {
    double d = 0;
    for (int k = from; k < to; k++) d += distance(STOPS.get(r.get(k)), STOPS.get(r.get(k + 1)));
    return d;
  }

  static JsonArray stopBuses(String stopId) {
    LocalDateTime now = LocalDateTime.now();
    String dayType = switch (now.getDayOfWeek()) { case SATURDAY -> "SATURDAY"; case SUNDAY -> "SUNDAY"; default -> "WORKDAY"; };
    int nowMinutes = now.getHour() * 60 + now.getMinute();
    JsonArray a = new JsonArray();
    for (Line l : DATA.lines) {
      for (Map.Entry<String, List<String>> e : l.routes.entrySet()) {
        List<String> r = e.getValue();
        int i = r.indexOf(stopId);
        if (i < 0) continue;
        boolean live = false;
        for (Vehicle v : DATA.vehicles) {
          // A vehicle counts only if it is on this line and direction and has passed a stop before
          // this one (position < i); if any vehicle counts, the timetable is skipped for this
          // direction.
          if (!v.line.equals(l.id) || !v.direction.equals(e.getKey()) || v.position >= i) continue;
          // the vehicle is halfway between the stop it last passed and the next one
          double d = along(r, v.position, i) - along(r, v.position, v.position + 1) / 2;
          a.add(bus("LIVE-" + v.plate, "LIVE", l, e.getKey(), i - v.position, d, (int) Math.ceil(d / METRES_PER_MINUTE)));
          live = true;
        }
        if (live) continue;
        // Takes the first entry later than now in list order, so each list must be sorted "HH:mm";
        // the bus is assumed to start at route index 0. Example: a 10:30 departure at 10:00 with
        // 1200 m to the stop gives 30 + ceil(1200 / 333.3) = 34 minutes.
        for (String t : l.times.getOrDefault(dayType, List.of())) {
          int minutes = Integer.parseInt(t.substring(0, 2)) * 60 + Integer.parseInt(t.substring(3));
          if (minutes <= nowMinutes) continue;
          double d = along(r, 0, i);
          a.add(bus("BATCH-" + l.id + "-" + e.getKey(), "BATCH", l, e.getKey(), i, d, minutes - nowMinutes + (int) Math.ceil(d / METRES_PER_MINUTE)));
          break;
        }
      }
    }
    return a;
  }

  static JsonObject bus(String id, String dataType, Line l, String direction, int stopCount, double distance, int minutes) {
    JsonObject o = new JsonObject();
    o.addProperty("id", id);
    o.addProperty("dataType", dataType);
    o.add("line", json(l));
    o.addProperty("direction", direction);
    o.addProperty("stopCount", stopCount);
    o.addProperty("distanceToStop", Math.round(distance));
    o.addProperty("timeToStop", minutes);
    return o;
  }

  static JsonObject timetable(Line l) {
    JsonArray schedules = new JsonArray();
    int n = 0;
    for (String direction : l.routes.keySet()) {
      for (Map.Entry<String, List<String>> e : l.times.entrySet()) {
        for (String t : e.getValue()) {
          JsonObject s = new JsonObject();
          s.addProperty("id", l.id + "-" + ++n);
          s.addProperty("dayType", e.getKey());
          s.addProperty("direction", direction);
          s.addProperty("time", t);
          s.addProperty("isPublicBus", true);
          schedules.add(s);
        }
      }
    }
    JsonObject o = new JsonObject();
    o.addProperty("id", l.id);
    o.add("busLine", json(l));
    o.add("lineSchedules", schedules);
    return o;
  }

  // A stop lists the vehicles whose next stop it is: route index == vehicle position + 1.
  static JsonArray liveStops(Line l, String direction) {
    List<String> r = l.routes.get(direction);
    if (r == null) throw new NoSuchElementException();
    JsonArray a = new JsonArray();
    for (int i = 0; i < r.size(); i++) {
      JsonArray buses = new JsonArray();
      for (Vehicle v : DATA.vehicles) {
        if (!v.line.equals(l.id) || !v.direction.equals(direction) || v.position + 1 != i) continue;
        Stop from = STOPS.get(r.get(v.position)), to = STOPS.get(r.get(i));
        JsonObject location = new JsonObject();
        // This is the midpoint of the last and next stop, rounded to six decimals: (a + b) * 5e5
        // equals their mean times 1e6.
        location.addProperty("latitude", Math.round((from.latitude + to.latitude) * 5e5) / 1e6);
        location.addProperty("longitude", Math.round((from.longitude + to.longitude) * 5e5) / 1e6);
        JsonObject b = new JsonObject();
        b.addProperty("order", buses.size() + 1);
        b.addProperty("licensePlate", v.plate);
        b.addProperty("elapsedTime", v.elapsed);
        b.add("busLocation", location);
        buses.add(b);
      }
      JsonObject o = new JsonObject();
      o.addProperty("id", r.get(i));
      o.add("stop", GSON.toJsonTree(STOPS.get(r.get(i))));
      o.add("buses", buses);
      a.add(o);
    }
    return a;
  }
}
