/*
 * Decorates a SQLite open-helper callback. Every lifecycle hook is passed straight to the wrapped
 * callback, except that an upgrade first deletes all rows from each listed table. Errors from
 * those deletes are tolerated selectively, so, for example, a listed table that does not exist
 * does not stop the upgrade, while unrelated errors still propagate.
 */
package db.cipher;

import android.database.sqlite.SQLiteException;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.Result;
import kotlin.ResultKt;

import java.util.Set;

import net.sqlcipher.database.SupportFactory;

import kotlin.text.StringsKt;

public final class CleaningOpenHelperCallback extends SupportSQLiteOpenHelper.Callback {
    public final Set<String> tablesToClear;
    public final SupportSQLiteOpenHelper.Callback wrappedCallback;

    public CleaningOpenHelperCallback(Set<String> tablesToClear, SupportSQLiteOpenHelper.Callback wrappedCallback) {
        // Reusing the wrapped callback's version keeps the schema version that the open helper
        // compares against identical to the caller's.
        super(wrappedCallback.version);
        this.tablesToClear = tablesToClear;
        this.wrappedCallback = wrappedCallback;
    }

    @Override
    public final void onConfigure(SupportSQLiteDatabase db) {
        this.wrappedCallback.onConfigure(db);
    }

    @Override
    public final void onCorruption(SupportSQLiteDatabase db) {
        this.wrappedCallback.onCorruption(db);
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        this.wrappedCallback.onCreate(db);
    }

    @Override
    public final void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        this.wrappedCallback.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        this.wrappedCallback.onOpen(db);
    }

    @Override
    public final void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // Equal versions and downgrades skip the clearing entirely.
        if (newVersion > oldVersion) {
            for (String tableToClear : this.tablesToClear) {
                try {
                    // The "1" where clause matches every row, so the table is emptied but not
                    // dropped.
                    db.delete(tableToClear, "1", null);
                } catch (Throwable error) {
                    Object cipherExceptionClass;
                    try {
                        // Builds the SQLCipher exception class name by swapping the simple class
                        // name, e.g. net.sqlcipher.database.SupportFactory becomes
                        // net.sqlcipher.database.SQLiteException, and then loads that class by
                        // name.
                        String canonicalName = SupportFactory.class.getCanonicalName();
                        String exceptionClassName;
                        Class<?> exceptionClass;
                        if (canonicalName != null && (exceptionClassName = StringsKt.replace(canonicalName, SupportFactory.class.getSimpleName(),
                                SQLiteException.class.getSimpleName(), false)) != null) {
                            exceptionClass = Class.forName(exceptionClassName);
                        } else {
                            exceptionClass = null;
                        }
                        cipherExceptionClass = exceptionClass;
                    } catch (Throwable lookupError) {
                        // A failed lookup, such as a missing class, is recorded as a Result
                        // failure and then treated as absent, so it does not abort the upgrade.
                        cipherExceptionClass = ResultKt.createFailure(lookupError);
                    }
                    if (cipherExceptionClass instanceof Result.Failure) {
                        cipherExceptionClass = null;
                    }
                    // When the SQLCipher exception class is available, only errors that mention this table are ignored
                    if (cipherExceptionClass != null) {
                        // The match is a case-sensitive substring test on the error's string form.
                        if (!StringsKt.contains(error.toString(), tableToClear, false)) {
                            throw error;
                        }
                        continue;
                    }
                    // Without the SQLCipher class, any Android SQLiteException is ignored for this
                    // table and anything else is rethrown.
                    if (!(error instanceof SQLiteException)) {
                        throw error;
                    }
                }
            }
        }

        // Runs after the clearing, so the wrapped migration sees the emptied tables.
        this.wrappedCallback.onUpgrade(db, oldVersion, newVersion);
    }
}
