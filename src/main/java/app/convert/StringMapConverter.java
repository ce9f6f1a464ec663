/*
 * Converts a map to JSON object text and back. A null input or any exception, such as a non-string
 * key or invalid JSON, yields null. Parsing fills a LinkedHashMap, so the map keeps the order in
 * which the JSON object returns its keys.
 */
package app.convert;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Converts between string maps and JSON object text.
 */
public final class StringMapConverter {

    public final String toJson(Map<?, ?> arg) {
        if (arg == null) {
            return null;
        } else {
            String res = null;

            try {
                JSONObject jsonObject = new JSONObject();

                for (Map.Entry<?, ?> e: arg.entrySet()) {
                    // Each key is cast to String, so a non-string key throws and the whole result
                    // becomes null.
                    jsonObject.put((String) e.getKey(), e.getValue());
                }

                res = jsonObject.toString();
            } catch (Exception e) {
                // ignore
            }

            return res;
        }
    }

    public final Map<String, String> fromJson(String arg) {
        if (arg != null) {
            try {
                JSONObject jsonObject = new JSONObject(arg);

                Sequence keys = SequencesKt.asSequence(jsonObject.keys());

                Map<String, String> map = new LinkedHashMap<>();

                for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
                    Object key = iterator.next();
                    // Values are read with getString. Any failure here discards the partial map
                    // and returns null.
                    map.put((String) key, jsonObject.getString((String) key));
                }

                return map;
            } catch (Exception e) {
                // ignore
            }
        }

        return null;
    }
}
