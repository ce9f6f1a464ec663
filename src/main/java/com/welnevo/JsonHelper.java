/*
 * Static helpers written as extension functions on org.json types, with the receiver passed as the
 * first parameter. They convert arrays to and from lists, write non-blank strings and read
 * optional keys. Most opt...OrNull readers return null only when the key is absent; otherwise they
 * return what org.json's matching opt getter gives. optFloatOrNull inspects the stored value's
 * type instead.
 */
package com.welnevo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonHelper {
    /**
     * A null value is skipped; otherwise the key is written only when StringsKt.isBlank returns false for
     * it.
     */
    public static final void putNonBlankString(
            final JSONObject $this$putNonBlankString,
            final String key,
            final String value
    ) throws JSONException {
        if (value != null && !kotlin.text.StringsKt.isBlank(value)) {
            $this$putNonBlankString.put(key, value);
        }
    }

    public static final ArrayList<String> toStringList(final JSONArray $this$toStringList) throws JSONException {
        final ArrayList<String> result = new ArrayList<>();
        // Indices run from 0 up to but not including length(), so an empty array yields an empty
        // list; the IntIterator cast holds because a Kotlin IntRange iterates with one.
        final Iterator it = kotlin.ranges.RangesKt.until(0, $this$toStringList.length()).iterator();
        while (it.hasNext()) {
            result.add($this$toStringList.getString(((kotlin.collections.IntIterator) it).nextInt()));
        }
        return result;
    }

    public static final JSONArray toJsonArray(final List $this$toJsonArray) {
        final JSONArray result = new JSONArray();
        // Elements go in list order through put(Object) without conversion; a null list throws
        // NullPointerException at the loop.
        for (final Object o : $this$toJsonArray) {
            result.put(o);
        }
        return result;
    }


    public static final String optStringOrNull(final JSONObject $this$optStringOrNull, final String key) {
        return $this$optStringOrNull.has(key) ? $this$optStringOrNull.optString(key) : null;
    }

    public static final Double optDoubleOrNull(final JSONObject $this$optDoubleOrNull, final String key) {
        return $this$optDoubleOrNull.has(key) ? Double.valueOf($this$optDoubleOrNull.optDouble(key)) : null;
    }

    /**
     * Reads the raw value and accepts only Float, Double, Integer or BigDecimal, so Double 1.5
     * gives 1.5f and Integer 3 gives 3.0f.
     */
    public static final Float optFloatOrNull(final JSONObject $this$optFloatOrNull, final String key) {
        try {
            if ($this$optFloatOrNull.has(key)) {
                final Object value = $this$optFloatOrNull.get(key);
                if (value instanceof Float) {
                    return (Float) value;
                }
                if (value instanceof Double) {
                    return Float.valueOf((float) ((double) value));
                }
                if (value instanceof Integer) {
                    return Float.valueOf((float) ((int) value));
                }
                if (value instanceof BigDecimal) {
                    return Float.valueOf(((BigDecimal) value).floatValue());
                }
            }
            // Reached when the key is missing or holds any other type, such as a Long or a string,
            // so a present key can still give null here.
            return null;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static final Long optLongOrNull(final JSONObject $this$optLongOrNull, final String key) {
        return $this$optLongOrNull.has(key) ? Long.valueOf($this$optLongOrNull.optLong(key)) : null;
    }

    public static final Integer optIntOrNull(final JSONObject $this$optIntOrNull, final String key) {
        return $this$optIntOrNull.has(key) ? Integer.valueOf($this$optIntOrNull.optInt(key)) : null;
    }

    public static final Boolean optBooleanOrNull(final JSONObject $this$optBooleanOrNull, final String key) {
        return $this$optBooleanOrNull.has(key) ? Boolean.valueOf($this$optBooleanOrNull.optBoolean(key)) : null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception propagates as it is; the
        // RuntimeException return type lets callers write throw before the call.
        throw (T) thrown;
    }
}
