/*
 * Declares the bus service's REST calls as annotated Wasp methods and builds the shared
 * implementation. Each method returns nothing and reports asynchronously through a ResultCallback:
 * its arguments fill the {name} slots of the path, and the JSON reply is parsed by Gson into the
 * callback's type, with search entries going through SearchItemDeserializer. Requests made through
 * instance get their authorization, Content-Type header and retry policy from AuthInterceptor. The
 * instance field is built when the interface is first initialized and reads App.instance, so that
 * must already be set by then.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.orhanobut.wasp.Wasp;
import com.orhanobut.wasp.http.GET;
import com.orhanobut.wasp.http.Path;
import com.orhanobut.wasp.parsers.GsonParser;
import com.orhanobut.wasp.utils.LogLevel;
import com.ralvanex.core.App;
import com.ralvanex.kahramankart.model.Bus;
import com.ralvanex.kahramankart.model.BusLine;
import com.ralvanex.kahramankart.model.BusStop;
import com.ralvanex.kahramankart.model.DIRECTION;
import com.ralvanex.kahramankart.model.LiveStop;
import com.ralvanex.kahramankart.model.NearestBusStop;
import com.ralvanex.kahramankart.model.SearchItem;
import com.ralvanex.kahramankart.model.Timetable;

import java.util.ArrayList;

public interface BusApi {
  @GET("/search/{keywords}")
  void search(
      @Path("keywords") String keywords,
      ResultCallback<ArrayList<SearchItem>> callback
  );

  @GET("/buslines/{id}/timetable")
  void getBusLineTimetable(
      @Path("id") String id,
      ResultCallback<Timetable> callback
  );

  /**
   * The eight corner coordinates are joined by commas inside one path segment, in the order
   * top-left, top-right, bottom-left, bottom-right, each latitude before its longitude.
   */
  @GET("/busstops/borders={topLeftLatitude},{topLeftLongitude},{topRightLatitude},{topRightLongitude},{bottomLeftLatitude},{bottomLeftLongitude},{bottomRightLatitude},{bottomRightLongitude}")
  void getBusStopsFromBorders(
      @Path("topLeftLatitude") String topLeftLatitude,
      @Path("topLeftLongitude") String topLeftLongitude,
      @Path("topRightLatitude") String topRightLatitude,
      @Path("topRightLongitude") String topRightLongitude,
      @Path("bottomLeftLatitude") String bottomLeftLatitude,
      @Path("bottomLeftLongitude") String bottomLeftLongitude,
      @Path("bottomRightLatitude") String bottomRightLatitude,
      @Path("bottomRightLongitude") String bottomRightLongitude,
      ResultCallback<ArrayList<BusStop>> callback
  );

  @GET("/busstops/{id}/buses")
  void getBusStopBuses(
      @Path("id") String id,
      ResultCallback<ArrayList<Bus>> callback
  );

  /**
   * For example, latitude "1.5" and longitude "2.5" request /busstops/nearest=1.5,2.5.
   */
  @GET("/busstops/nearest={latitude},{longitude}")
  void getNearestBusStops(
      @Path("latitude") String latitude,
      @Path("longitude") String longitude,
      ResultCallback<ArrayList<NearestBusStop>> callback
  );

  @GET("/busstops/{id}/buslines")
  void getBusStopBusLines(
      @Path("id") String id,
      ResultCallback<ArrayList<BusLine>> callback
  );

  @GET("/buslines/{lineId}/buses/direction={direction}")
  void getLiveBusesForBusLine(
      @Path("lineId") String lineId,
      @Path("direction") DIRECTION direction,
      ResultCallback<ArrayList<LiveStop>> callback
  );

  // default instance; the endpoint comes from the system property busapi.endpoint when set
  BusApi instance = new Wasp.Builder(App.instance)
      .setEndpoint(System.getProperty("busapi.endpoint", "https://transit.example:8443/maras/rest"))
      .setRequestInterceptor(new AuthInterceptor())
      .setParser(new GsonParser(new GsonBuilder().registerTypeAdapter(
          SearchItem.class,
          new SearchItemDeserializer()
      ).create()))
      .setLogLevel(LogLevel.NONE)
      .build()
      .create(BusApi.class);
}
