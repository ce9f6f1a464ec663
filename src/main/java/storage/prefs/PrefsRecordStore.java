/*
 * Stores SyncSettings entities in SharedPreferences as one JSON string each, keyed by the entity
 * id. saveRecord writes them with field names resolved from the subclass's KeyConfig, and
 * readRecord decodes them back. Listing enumerates the stored keys and decrypts them first when
 * the preferences are encrypted. The concrete subclass must be a SettingsStore, because both JSON
 * helpers cast this to reach keyConfig. Lookups by id, key or query and single deletions throw
 * UnsupportedOperationException.
 */
package storage.prefs;

import app.config.KeyConfig;
import app.keys.KeyNames;
import app.settings.SyncSettings;
import app.store.SettingsStore;
import app.text.JsonKeys;
import app.text.chars.CharStrings;

import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import location.EncryptedSharedPreferences;

import storage.entity.Entity;
import storage.source.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.collections.CollectionsKt;

/**
 * A custom DataSource implementation that stores records in Android SharedPreferences.
 * <p>
 * This class provides a way to persist records between app sessions using
 * Android's SharedPreferences system. It serializes entities to JSON for storage.
 */
public abstract class PrefsRecordStore implements DataSource
{
    /**
     * The SharedPreferences instance used for data storage.
     * This may be an EncryptedSharedPreferences, whose stored keys are mapped back when listing records.
     */
    public SharedPreferences prefs;

    @Override
    public final Entity findById(long id)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Entity findByKey(String key, int value)
    {
        throw new UnsupportedOperationException(); // Not implemented.
    }

    @Override
    public final Entity findByKeyAndId(String key, long id)
    {
        throw new UnsupportedOperationException(); // Not implemented.
    }

    @Override
    public final List getRecords(int limit)
    {
        final Set<String> records;
        // Key names in delegate are stored encrypted, so each one is decrypted with keyEncryptor
        // and the keyName value before it is used as an id.
        if (this.prefs instanceof EncryptedSharedPreferences) {
            final EncryptedSharedPreferences encrypted = (EncryptedSharedPreferences) this.prefs;
            final Set<String> storedKeys = CollectionsKt.toSet(encrypted.delegate.getAll().keySet());
            final List<String> keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(storedKeys, 10));
            for (String storedKey : storedKeys) {
                keys.add(encrypted.keyEncryptor.decrypt((String) encrypted.keyName.getValue(), storedKey));
            }
            records = CollectionsKt.toSet(keys);
        } else {
            records = CollectionsKt.toSet(this.prefs.getAll().keySet());
        }
        // take keeps the first limit keys in the set's iteration order, so records are not picked
        // by id or age. A limit above the key count returns every record, and a negative limit
        // throws IllegalArgumentException. A key with no string value yields null and is filtered
        // out.
        return CollectionsKt.take(records, limit)
                .stream()
                .map(this::readRecord)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    @Override
    public final long replaceRecord(Entity entity)
    {
        // Passing true lets an existing record with the same id be overwritten.
        return saveRecord(entity, true);
    }

    @Override
    public final int deleteById(long id)
    {
        throw new UnsupportedOperationException(); // Deletion of a single record not implemented.
    }

    @Override
    public final List queryByKey(int key, String value)
    {
        throw new UnsupportedOperationException(); // Not implemented.
    }

    @Override
    public final void clearAll()
    {
        // Removes every key in these preferences, not only the ones written here. commit writes
        // synchronously.
        this.prefs.edit().clear().commit();
    }

    @Override
    public final List saveAll(List records)
    {
        final List<?> entities = records;
        // Each entity goes through saveRecord with overwriting off. The result has one value per
        // input, in input order, and ids already stored stay untouched.
        return entities.stream().map(e -> saveRecord((Entity) e, false)).collect(Collectors.toList());
    }

    @Override
    public final long insertRecord(Entity entity)
    {
        // Insert does not overwrite: if the id is already stored, saveRecord returns early.
        return saveRecord(entity, false);
    }

    /**
     * cond switches overwriting. When it is false and the id is already stored, the method returns
     * without writing; when it is true, it always writes. The key is the id's decimal string, the
     * same form readRecord looks up.
     */
    public final long saveRecord(Entity entity, boolean cond) {
        final SyncSettings existing = this.readRecord(String.valueOf(entity.getId()));
        if (existing != null && !cond) {
            return existing.pageSize;
        }
        this.prefs.edit()
                .putString(String.valueOf(entity.getId()), serialise((SyncSettings) entity))
                .commit();
        return entity.getId();
    }

    public final SyncSettings readRecord(String id) {
        // The null default lets a missing key be told apart from a stored value.
        final String serialised = this.prefs.getString(id, null);
        if (serialised == null) {
            return null;
        }
        return decode(serialised);
    }

    private String serialise(SyncSettings data) {
        // Each field name is resolved through KeyNames with keyConfig, and decode must resolve the
        // same names to read the record back.
        final KeyConfig keyConfig = ((SettingsStore) this).keyConfig;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(KeyNames.resolve("scrubbed", keyConfig), data.pageSize);
        jsonObject.addProperty(KeyNames.resolve("retrying", keyConfig), data.pageNumber);
        jsonObject.addProperty(KeyNames.resolve("load_failed", keyConfig), data.startTime);
        jsonObject.addProperty(KeyNames.resolve("accesses", keyConfig), data.endTime);
        // Nullable fields are left out of the JSON when null, and decode maps a missing key back
        // to null.
        if (data.maxItems != null) {
            jsonObject.addProperty(KeyNames.resolve("transform", keyConfig), data.maxItems);
        }
        if (data.query != null) {
            // The query key is assembled from CharStrings characters. decode builds it from the
            // same sequence, so both must change together.
            jsonObject.addProperty(CharStrings.charJ + CharStrings.charA + CharStrings.charT + CharStrings.charJ + CharStrings.charG + CharStrings.charF + CharStrings.charI + CharStrings.charA + CharStrings.charK
                    + CharStrings.charF
                    + CharStrings.charT + CharStrings.charG + CharStrings.charO + CharStrings.charU, data.query);
        }
        if (data.sortOrder != null) {
            jsonObject.addProperty(JsonKeys.sortOrderKey(), data.sortOrder);
        }
        return jsonObject.toString();
    }

    private SyncSettings decode(String input) {
        final KeyConfig keyConfig = ((SettingsStore) this).keyConfig;
        final JsonObject jsonObject = JsonParser.parseString(input).getAsJsonObject();
        final String transformKey = KeyNames.resolve("transform", keyConfig);
        // For required fields, a missing key makes get return null and this line throws
        // NullPointerException.
        final int pageSize = jsonObject.get(KeyNames.resolve("scrubbed", keyConfig)).getAsInt();
        final int pageNumber = jsonObject.get(KeyNames.resolve("retrying", keyConfig)).getAsInt();
        final long startTime = jsonObject.get(KeyNames.resolve("load_failed", keyConfig)).getAsLong();
        final long endTime = jsonObject.get(KeyNames.resolve("accesses", keyConfig)).getAsLong();
        // Optional fields that are absent or JSON null become null here rather than causing a
        // failure.
        final JsonElement maxItems = optionalField(jsonObject, transformKey);
        final Integer maxItemsValue = maxItems != null ? Integer.valueOf(maxItems.getAsInt()) : null;
        final String queryKey = CharStrings.charJ
                + CharStrings.charA
                + CharStrings.charT + CharStrings.charJ + CharStrings.charG + CharStrings.charF + CharStrings.charI + CharStrings.charA + CharStrings.charK
                + CharStrings.charF
                + CharStrings.charT
                + CharStrings.charG
                + CharStrings.charO + CharStrings.charU;
        final JsonElement query = optionalField(jsonObject, queryKey);
        final String queryValue = query != null ? query.getAsString() : null;
        final JsonElement sortOrder = optionalField(jsonObject, JsonKeys.sortOrderKey());
        final String sortOrderValue = sortOrder != null ? sortOrder.getAsString() : null;
        return new SyncSettings(pageSize, pageNumber, startTime, endTime, maxItemsValue, queryValue, sortOrderValue);
    }

    /** Returns the field, or null when it is missing or JSON null. */
    private static JsonElement optionalField(JsonObject jsonObject, String key) {
        if (!jsonObject.has(key)) {
            return null;
        }
        final JsonElement element = jsonObject.get(key);
        return element instanceof JsonNull ? null : element;
    }
}
