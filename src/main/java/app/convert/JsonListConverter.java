/*
 * Converts a string list to JSON array text and back. A null input, or any exception during
 * conversion, yields null instead of throwing.
 */
package app.convert;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.util.List;

import lg.JsonArrayUtils;

import org.json.JSONArray;

/**
 * Converts between string lists and JSON array text.
 */
public final class JsonListConverter {

    public final String toJson(List arg) {
        if (arg == null) {
            return null;
        } else {
            String res = null;

            try {
                JSONArray jsonArray = new JSONArray();

                // Each element is cast to String. A non-string element raises ClassCastException,
                // which is caught below and leaves the result null.
                for (String e : ((List<String>) arg)) {
                    jsonArray.put(e);
                }

                // For example, a list holding a and b becomes the text ["a","b"].
                res = jsonArray.toString();
            } catch (Exception e) {
                // ignore
            }

            return res;
        }
    }

    public final List<String> fromJson(String arg) {
        if (arg != null) {
            try {
                JSONArray jsonArray = new JSONArray(arg);

                Sequence arrayCollection = JsonArrayUtils.toJsonArrayCollection(jsonArray);

                // A null sequence from the helper gives null. Otherwise the sequence's elements
                // are collected into a list.
                return arrayCollection != null
                    ? SequencesKt.toList(arrayCollection)
                    : null;
            } catch (Exception e) {
                // ignore
            }
        }

        return null;
    }
}
