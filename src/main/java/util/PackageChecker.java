/*
 * Reports whether a package with the given name is installed by asking the package manager for its
 * info.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageChecker {
    public static final PackageChecker instance = new PackageChecker();

    private PackageChecker() {
    }

    public final boolean isInstalled(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        return isPackageInstalled(manager, packageName);
    }

    public final boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        boolean res = false;
        try {
             // Flags 0 fetches basic info only. An absent package throws NameNotFoundException,
             // and any exception counts as not installed.
             packageManager.getPackageInfo(packageName, 0);
             res = true;

        } catch (Exception e) {
        }
        return res;
    }
}
