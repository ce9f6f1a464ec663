/*
 * Converts StatusEntry lists to and from a JSON array of objects with entered, absent and retrying
 * fields, using Gson.
 */
package codec.json;

import app.location7.StatusEntry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StringListConverter {
    public static String toJson(List<StatusEntry> list) {
        JsonArray array = new JsonArray();

        for (StatusEntry location : list) {
            JsonObject item = new JsonObject();
            item.addProperty("entered", location.entered);
            item.addProperty("absent", location.absent);
            item.addProperty("retrying", location.retrying);
            array.add(item);
        }

        return array.toString();
    }

    public static ArrayList<StatusEntry> fromJson(String json) {
        // Input that is not a JSON array throws IllegalStateException here.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        // JsonArray is not a Collection, so the size hint falls back to 10. The list still grows
        // as needed.
        ArrayList<StatusEntry> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(array, 10));
        for (JsonElement e : array) {
            final JsonObject object = e.getAsJsonObject();
            // If a field is missing, get returns null and this call throws NullPointerException,
            // so every object needs all three keys.
            final int entered = object.get("entered").getAsInt();
            final String absent = object.get("absent").getAsString();
            final int retrying = object.get("retrying").getAsInt();
            // The constructor takes retrying before absent, which differs from the JSON field
            // order.
            result.add(new StatusEntry(entered, retrying, absent));
        }
        return result;
    }
}
