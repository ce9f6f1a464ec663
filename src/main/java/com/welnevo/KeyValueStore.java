/*
 * Declares a string-keyed store of boolean, Long and String values with removal; putLong takes the
 * value before the key, unlike the other setters.
 */
package com.welnevo;

public interface KeyValueStore {
    boolean getBoolean(String key);

    Long getLong(String key, Long defaultValue);

    String getString(String key, String defaultValue);

    void putBoolean(String key, boolean value);

    void putLong(long value, String key);

    void putString(String key, String value);

    void remove(String key);
}
