/*
 * Builds a view intent for a user link in the messaging app whose package name is hardcoded here,
 * and checks whether that app is installed.
 */
package util;

import android.content.Context;
import android.content.Intent;

import lg.ShareHelper;

public final class TelegramUtils {
    public static final TelegramUtils instance = new TelegramUtils();

    private TelegramUtils() {
    }

    public final Intent createTelegramIntent(String nickname) {
        // setPackage restricts the intent to that one app, so starting it fails when the app is
        // absent; isTelegramInstalled can be checked first.
        return ShareHelper.setDataString(new Intent("android.intent.action.VIEW"), "http://telegram.me/" + nickname).setPackage("org.telegram.messenger");
    }

    public final boolean isTelegramInstalled(Context context) {
        return PackageChecker.instance.isInstalled(context, "org.telegram.messenger");
    }
}
