/*
 * Exposes an org.json JSONArray as a Kotlin Sequence by wrapping it in JsonArrayWrapper, whose
 * iteration determines what the sequence yields.
 */
package lg;

import org.json.JSONArray;

import app.json.JsonArrayWrapper;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public abstract class JsonArrayUtils {
    public static final Sequence toJsonArrayCollection(JSONArray toJsonArrayCollection) {
        // The JSONArray is wrapped first and then passed to SequencesKt.asSequence.
        return SequencesKt.asSequence(wrapJsonArray(toJsonArrayCollection));
    }

    public static final JsonArrayWrapper wrapJsonArray(JSONArray wrapJsonArray) {
        return new JsonArrayWrapper(wrapJsonArray);
    }
}
