/*
 * Converts HTTP HEAD latency job results to and from JSON. The shared job fields go through
 * JobSerializer's writeBase and readBase, and each latency entry goes through the injected
 * HttpResultJsonConverter. The list is stored as the text of a JSON array under
 * http_head_latencies, so deserialize parses that string back into an array before converting its
 * entries.
 */
package com.welnevo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HttpHeadLatencySerializer extends JobSerializer {
    public final HttpResultJsonConverter latencySerializer;

    public HttpHeadLatencySerializer(HttpResultJsonConverter httpResultJsonConverter) {
        this.latencySerializer = httpResultJsonConverter;
    }

    @Override
    public final Object serialize(Object obj) {
        try {
            HttpHeadLatencyJobResult httpHeadLatencyJobResult = (HttpHeadLatencyJobResult) obj;
            JSONObject writeBase = super.writeBase(httpHeadLatencyJobResult);
            JSONArray jSONArray = new JSONArray();
            // Entries are written in list order. Deserialize reads indexes 0 to length-1, so the
            // order survives a round trip.
            for (HttpHeadLatency httpHeadLatency : (List<HttpHeadLatency>) httpHeadLatencyJobResult.getLatencyList()) {
                jSONArray.put(this.latencySerializer.convert(httpHeadLatency));
            }
            // The array is put as a string, not as a nested array, so any reader must parse it a
            // second time.
            writeBase.put("http_head_latencies", jSONArray.toString());
            return writeBase;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object deserialize(Object obj) {
        try {
            ArrayList arrayList;
            JSONObject jSONObject = (JSONObject) obj;
            JobSerializer.Base readBase = JobSerializer.readBase(jSONObject);
            String optString = jSONObject.optString("http_head_latencies");
            // optString gives an empty string when the key is missing. A missing, empty or
            // whitespace-only value therefore yields an empty list instead of an error.
            if (optString == null || kotlin.text.StringsKt.isBlank(optString)) {
                arrayList = new ArrayList();
            } else {
                JSONArray jSONArray = new JSONArray(optString);
                ArrayList arrayList2 = new ArrayList();
                int length = jSONArray.length();
                int i = 0;
                while (i < length) {
                    // Malformed array text, or an element that is not an object, throws
                    // JSONException, which is rethrown unchecked.
                    arrayList2.add((HttpHeadLatency) this.latencySerializer.convertBack(jSONArray.getJSONObject(i)));
                    i++;
                }
                arrayList = arrayList2;
            }
            return new HttpHeadLatencyJobResult(readBase.id, readBase.taskId, readBase.taskName, readBase.jobType, readBase.dataEndpoint, readBase.timeOfResult, arrayList);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
