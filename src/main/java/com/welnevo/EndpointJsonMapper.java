package com.welnevo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps between List<TestServer> and JSON array
 */
public final class EndpointJsonMapper {

    public final ErrorHandler logger;

    public EndpointJsonMapper(ErrorHandler logger) {
        this.logger = logger;
    }

    /**
     * Parse JSON array to List<TestServer>
     *
     * LOGIC:
     * - For each object in JSON array:
     *   1. Extract "endpoint" (required)
     *   2. Extract "name" (required)
     * - Expects: [{"endpoint": ..., "name": ...}, ...]
     * - Returns an empty list if parsing fails
     *
     * @param jsonArray JSONArray with endpoint/name pairs
     * @return List<TestServer> of parsed test servers
     */
    public List<TestServer> parseEndpoints(JSONArray jsonArray) {
        // One bad element, such as a missing key or a non-object entry, discards the whole partly
        // built list, not just that element.
        try {
            ArrayList<TestServer> out = new ArrayList<>();
            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                out.add(new TestServer(
                        jsonObject.getString("endpoint"),
                        jsonObject.getString("name")
                ));
            }
            return out;
        } catch (JSONException e) {
            logger.logException(e);
        }
        // The fallback list is immutable, so callers cannot add to it.
        return kotlin.collections.CollectionsKt.emptyList();
    }

    /**
     * Serialize List<TestServer> to JSON array
     *
     * LOGIC:
     * - Convert List<TestServer> to JSONArray
     * - Format: [{"endpoint": ..., "name": ...}, ...]
     * - Returns an empty array if serialization fails
     *
     * @param servers List<TestServer> to serialize
     * @return JSONArray with endpoint/name pairs
     */
    public JSONArray toJsonArray(List<TestServer> servers) {
        try {

            JSONArray jsonArray = new JSONArray();
            // Only JSONException is caught; a null list or a null element throws to the caller.
            for (TestServer server : servers) {

                JSONObject jsonObject = new JSONObject();
                // org.json's put removes the key when the value is null, so a null endpoint or
                // name is left out of that object.
                jsonObject.put("endpoint", server.getEndpoint());
                jsonObject.put("name", server.getName());
                jsonArray.put(jsonObject);
            }
            return jsonArray;
        } catch (JSONException e) {
            logger.logException(e);
        }
        return new JSONArray();
    }
}
