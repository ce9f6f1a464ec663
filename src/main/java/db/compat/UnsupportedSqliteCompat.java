package db.compat;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Fallbacks for a database without these features: executing SQL with bind arguments always
 * throws, and write-ahead logging is always reported off.
 */
public abstract class UnsupportedSqliteCompat {

    public static void execSql(SupportSQLiteDatabase db, String sql, Object[] bindArgs) {
        throw new UnsupportedOperationException();
    }

    public static boolean isWalEnabled(SupportSQLiteDatabase db) {
        return false;
    }
}
