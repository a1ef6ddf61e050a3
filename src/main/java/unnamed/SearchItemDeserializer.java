/*
 * Gson adapter that reads a search entry's "type" field and parses its "node" field as a BusLine
 * when the type is BUSLINE and as a BusStop for any other type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvanex.kahramankart.model.BusLine;
import com.ralvanex.kahramankart.model.BusStop;
import com.ralvanex.kahramankart.model.SearchItem;
import com.ralvanex.kahramankart.model.TYPE;

import java.lang.reflect.Type;

public final class SearchItemDeserializer implements JsonDeserializer<SearchItem> {
  /**
   * A plain Gson, not the passed context, parses the fields, so adapters registered on BusApi's
   * Gson do not apply to them.
   */
  Gson gson = new Gson();

  @Override
  public final SearchItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    JsonObject jsonObject = json.getAsJsonObject();
    SearchItem searchItem = new SearchItem();

    searchItem.setType(gson.fromJson(jsonObject.get("type"), TYPE.class));
    if (searchItem.getType() == TYPE.BUSLINE) {
      searchItem.setBusLine(gson.fromJson(jsonObject.get("node"), BusLine.class));
    } else {
      searchItem.setBusStop(gson.fromJson(jsonObject.get("node"), BusStop.class));
    }
    return searchItem;
  }
}
