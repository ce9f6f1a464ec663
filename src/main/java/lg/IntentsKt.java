/*
 * Context helpers for checking permissions and starting activities. The launch helpers return
 * false instead of throwing when starting an activity fails, for example when no activity matches
 * the intent.
 */
package lg;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public abstract class IntentsKt {
    public static final boolean hasPermission(Context context, String hasPermission) {
        // Only PERMISSION_GRANTED counts as true; a denied result gives false.
        return androidx.core.content.ContextCompat.checkSelfPermission(context, hasPermission) == PackageManager.PERMISSION_GRANTED;
    }

    public static final boolean launchActivity(Context context, Class launchKClass) {
        try {
            context.startActivity(new Intent(context, launchKClass));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static final boolean openUrl(Context context, String openUrl) {
        // The string is parsed by UriParser.parseUri and opened with an ACTION_VIEW intent through
        // ShareHelper.startActivitySafely.
        return openUri(context, UriParser.parseUri(openUrl));
    }

    public static final boolean openUri(Context context, Uri openUri) {
        return ShareHelper.startActivitySafely(new Intent(Intent.ACTION_VIEW).setData(openUri), context);
    }
}
