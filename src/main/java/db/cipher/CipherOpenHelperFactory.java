/*
 * Wraps a SQLCipher SupportFactory so that each helper it creates gets a copy of the caller's
 * configuration whose callback empties a fixed set of tables on upgrade.
 */
package db.cipher;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.collections.SetsKt;

import net.sqlcipher.database.SupportFactory;

public final class CipherOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    public final SupportSQLiteOpenHelper.Factory delegate;

    public CipherOpenHelperFactory(SupportFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // Context, name, no-backup and data-loss settings are copied unchanged; only the callback
        // is replaced, and the original callback is kept inside CleaningOpenHelperCallback so its
        // lifecycle hooks still run.
        return this.delegate.create(SupportSQLiteOpenHelper.Configuration.Companion.builder(configuration.context).name(configuration.name).noBackupDirectory(configuration.useNoBackupDirectory).allowDataLossOnRecovery(configuration.allowDataLossOnRecovery).callback(new CleaningOpenHelperCallback(SetsKt.setOf(new String[]{"descendant", "drawn", "recorder", "storage", "mute", "interval", "exported", "local", "connections", "resolve", "speaker", "alternate", "expand", "idempotent", "freeze"}), configuration.callback)).build());
    }
}
