/*
 * Converts between an ArrayList of JsonItem and a JSONArray, delegating each element to
 * ItemJsonConverter and keeping element order. Failures in fromJson, including checked JSON
 * exceptions, are rethrown unchanged without being wrapped.
 */
package com.welnevo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ListJsonConverter implements Converter {
    public final ItemJsonConverter serializer;
    public ListJsonConverter(ItemJsonConverter serializer) {
        super();
        this.serializer = serializer;
    }

    @Override
    public final Object toJson(Object data) {
        ArrayList items = (ArrayList)data;

        JSONArray array = new JSONArray();
        for (JsonItem item : (Iterable<JsonItem>) items) {
            // Each serialized item is cast to JSONObject, so a serializer returning another type
            // fails here with ClassCastException.
            array.put((JSONObject) this.serializer.toJson(item));
        }

        return array;
    }

    @Override
    public final Object fromJson(Object data) {
        try {
            JSONArray array = (JSONArray)data;
            ArrayList list = new ArrayList();
            int count = array.length();
            for (int i = 0; i<count; i++) {
                JSONObject json = array.getJSONObject(i);
                list.add((JsonItem) this.serializer.fromJson(json));
            }

            return list;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast never fails and the
        // original throwable, checked or not, propagates; the return type only lets callers write
        // throw.
        throw (T) thrown;
    }
}
