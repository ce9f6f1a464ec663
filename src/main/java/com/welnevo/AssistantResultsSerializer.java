/*
 * Converts an assistant-results object into a JSON object that holds an array of each result's
 * JSON form plus the owning entity id, as a ReportSource conversion. A wrong input type or a JSON
 * failure escapes unwrapped through sneakyThrow.
 */
package com.welnevo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AssistantResultsSerializer implements ReportSource {

    static final String KEY_ASSISTANT_ENTITY_ID = "assistant_entity_id";
    static final String KEY_ASSISTANT_RESULTS = "assistant_results";

    public AssistantResultsSerializer() {
    }

    @Override
    public final Object convert(Object obj) {
        try {
            AssistantResults results = (AssistantResults) obj;
            JSONObject json = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            for (AssistantResult assistantResult : (List<AssistantResult>) results.g) {
                JSONObject jsonObject = assistantResult.a();
                // Reparsing the string form puts a separate JSONObject into the array, not the
                // instance returned by a().
                JSONObject jsonObject2 = new JSONObject(jsonObject.toString());
                jsonArray.put(jsonObject2);
            }

            json.put(KEY_ASSISTANT_RESULTS, jsonArray);
            json.put(KEY_ASSISTANT_ENTITY_ID, results.h);
            return json;
        } catch (Throwable t) {
            // The original exception, such as a ClassCastException or JSONException, propagates as
            // is and is not wrapped.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
