/*
 * Abstract Room database base that holds a shared singleton slot with its lock, plus two
 * preference-backed stores built by initStores.
 */
package com.elvatro.db;

import app.device.Placeholder;

import app.db.dao.DescendantDao;

import app.storage.prefs.PreferencesStore;
import app.device.MetricsSource;

import store.StoreFactory;

import android.content.Context;

import androidx.room.RoomDatabase;

public abstract class ElvatroAppDb extends RoomDatabase implements Placeholder {
    public static final Object LOCK = new Object();
    public static volatile ElvatroAppDb INSTANCE;
    public PreferencesStore freezeStorage;
    public MetricsSource settingsStore;

    /**
     * Returns this database, so a caller can build the stores in the same expression that obtains
     * the instance.
     */
    public final ElvatroAppDb initStores(Context appContext) {
        this.freezeStorage = new PreferencesStore();
        freezeStorage.prefs = StoreFactory.create(appContext, "freeze");

        this.settingsStore = new MetricsSource();
        // The store's name comes from settingsStore's own lazy config, so settingsStore must be
        // constructed before this line runs.
        settingsStore.store = StoreFactory.create(appContext, (String) settingsStore.lazyConfig.getValue());
        return this;
    }

    public abstract DescendantDao getEntryDao();

}
