/*
 * Returns the app's no-backup files directory, whose contents are left out of automatic backups,
 * and the instance holds no state.
 */
package db.compat;

import android.content.Context;

import java.io.File;

public final class NoBackupDirCompat {

    public static final NoBackupDirCompat instance = new NoBackupDirCompat();

    private NoBackupDirCompat() {
    }

    public static final File getNoBackupDir(Context context) {
        return context.getNoBackupFilesDir();
    }
}
