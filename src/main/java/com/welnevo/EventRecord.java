/*
 * Holds a named, timestamped event with key/value attributes and a mutable occurrence count, and
 * turns lists of them into a JSON array string. Equality and hashing use only the name and the
 * attributes, so records that differ only in timestamp or occurrences count as the same entry in
 * hash-based collections. Each record becomes a flat JSON object with NAME, TIME, one key per
 * attribute, and OCCURRENCES when it is positive.
 */
package com.welnevo;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventRecord {

    /**
     * A null list yields "[]". Elements are cast to EventRecord, so any other element type throws
     * ClassCastException while iterating.
     */
    public static String toJson(ArrayList list) {
        JSONArray jsonArray = new JSONArray();
        
        if (list != null) {
            for (EventRecord eventRecord : (ArrayList<EventRecord>) list) {
                jsonArray.put(eventRecord.toJson());
            }
        }
        return jsonArray.toString();
    }

    public EventRecord(String name, Attribute[] attributes, long timestamp, int occurrences) {
        this.name = name;
        this.attributes = attributes;
        this.timestamp = timestamp;
        this.occurrences = occurrences;
    }

    public final String name;
    public final EventRecord.Attribute[] attributes;
    public final long timestamp;
    /**
     * This is the only mutable field and it is outside equals and hashCode, so changing it keeps a
     * record in the same place in a hash set.
     */
    public int occurrences;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventRecord)) {
            return false;
        }
        EventRecord eventRecord = (EventRecord) obj;
        if (!this.name.equals(eventRecord.name)) {
            return false;
        }
        return Arrays.equals(this.attributes, eventRecord.attributes);
    }

    @Override
    public final int hashCode() {
        // Combines the two fields equals compares: 31 times the name's hash plus the element-wise
        // hash of the attributes, which uses Attribute.hashCode.
        int result = this.name.hashCode() * 31;
        return Arrays.hashCode(this.attributes) + result;
    }

    private JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        // Any JSONException from put stops the filling, and the partly built object is still
        // returned.
        try {
            jSONObject.put("NAME", this.name);
            jSONObject.put("TIME", this.timestamp);

            // OCCURRENCES is written only inside this block, so a record with no attributes omits
            // it even when occurrences is positive.
            if (this.attributes != null && this.attributes.length != 0) {
                Attribute[] attributes = this.attributes;
                int length = attributes.length;
                int i = 0;

                while (i < length) {
                    EventRecord.Attribute attribute = attributes[i];
                    // Attributes are flattened into the top-level object, so a later attribute
                    // with the same key, or one keyed NAME or TIME, overwrites the earlier value.
                    jSONObject.put(attribute.key, attribute.value);
                    i++;
                }

                if (occurrences > 0) {
                    jSONObject.put("OCCURRENCES", this.occurrences);
                }
            }
        } catch (JSONException unused) {
        }
        return jSONObject;
    }

    /**
     * Key/value pair in which the key must be non-null for equals and hashCode, while the value
     * may be null.
     */
    public static final class Attribute {

        public final String key;

        public final Object value;

        public Attribute(String str, Object obj) {
            this.key = str;
            this.value = obj;
        }

        @Override
        public final boolean equals(Object obj) {
            boolean equals;
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Attribute)) {
                return false;
            }
            Attribute attribute = (Attribute) obj;
            if (!this.key.equals(attribute.key)) {
                return false;
            }
            Object obj2 = this.value;
            Object obj3 = attribute.value;

            // A null value equals only another null value; otherwise the value's own equals
            // decides.
            if (obj2 != null) {

                equals = obj2.equals(obj3);
            } else {

                equals = obj3 == null;
            }
            return equals;
        }

        @Override
        public final int hashCode() {
            int result = this.key.hashCode() * 31;
            Object obj = this.value;
            return result + (obj != null ? obj.hashCode() : 0);
        }

        @Override
        public final String toString() {
            // Joins the key and value with no separator, so key "a" with value "bc" prints as
            // "abc".
            return this.key + this.value;
        }
    }
}
