package lg;

import org.json.JSONArray;

import app.json.JsonArrayWrapper;

public abstract class JsonArrayUtils {
    public static final Ee.h_2 toJsonArrayCollection(JSONArray toJsonArrayCollection) {
        // The JSONArray is wrapped first and then passed to Ee.k_2.c.
        return Ee.k_2.c(wrapJsonArray(toJsonArrayCollection));
    }

    public static final JsonArrayWrapper wrapJsonArray(JSONArray wrapJsonArray) {
        return new JsonArrayWrapper(wrapJsonArray);
    }
}
