/*
 * Writes preferences through a wrapped editor after each key, and each string value, has gone
 * through the cipher under one fixed alias. Numbers and booleans are first turned into text and
 * stored as encrypted strings, so readers must parse them back. clear and commit go straight to
 * the wrapped editor, which holds the pending changes.
 */
package location;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.location7.StringCipher;
import kotlin.NotImplementedError;
import kotlin.collections.CollectionsKt;

/**
 * An implementation of [SharedPreferences.Editor] that encrypts the key and value of preferences.
 */
public final class EncryptedPrefsEditor implements SharedPreferences.Editor {

    /**
     * Receives the encrypted keys and values; all pending edits live here.
     */
    public final SharedPreferences.Editor delegate;
    public final StringCipher cipher;
    /**
     * Passed as the first argument to every cipher call in this editor.
     */
    public final String alias;

    public EncryptedPrefsEditor(
            SharedPreferences.Editor delegate,
            StringCipher cipher,
            String alias
    ) {
        this.delegate = delegate;
        this.cipher = cipher;
        this.alias = alias;
    }

    @Override
    public SharedPreferences.Editor clear() {
        return delegate.clear();
    }

    @Override
    public boolean commit() {
        return delegate.commit();
    }

    @Override
    public void apply() {
        throw new NotImplementedError();
    }

    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        // The result is whatever the wrapped editor returns, so further calls on it reach that
        // editor directly. A null value is passed through as null rather than encrypted.
        String encryptedKey = cipher.encrypt(alias, key);
        String encryptedValue = value != null ? cipher.encrypt(alias, value) : null;
        return delegate.putString(encryptedKey, encryptedValue);
    }

    @Override
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        String encryptedKey = cipher.encrypt(alias, key);
        Set<String> encryptedValues = null;
        if (values != null) {
            // Each element is encrypted on its own; if two inputs encrypt to the same text, toSet
            // keeps only one of them.
            List<String> encryptedList = new ArrayList<>(
                    CollectionsKt.collectionSizeOrDefault(values, 10)
            );
            for (String e : values) {
                encryptedList.add(cipher.encrypt(alias, e));
            }
            encryptedValues = CollectionsKt.toSet(encryptedList);
        }

        return delegate.putStringSet(encryptedKey, encryptedValues);
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        // Stored as text: putInt with 42 writes the encrypted form of "42" under the encrypted
        // key.
        String encryptedValue = String.valueOf(value);
        return putString(key, encryptedValue);
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        String encryptedValue = String.valueOf(value);
        return putString(key, encryptedValue);
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        String encryptedValue = String.valueOf(value);
        return putString(key, encryptedValue);
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        String encryptedValue = String.valueOf(value);
        return putString(key, encryptedValue);
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        // The key goes through the same cipher call as in the put methods, so removal only finds
        // an entry whose stored key equals this output.
        return delegate.remove(cipher.encrypt(alias, key));
    }
}
