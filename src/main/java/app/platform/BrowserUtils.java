/*
 * Opens URLs in a Custom Tab whose toolbar uses the theme's toolbar color attribute and which
 * shows the page title. Raw strings are parsed to a Uri, string resources are resolved first, and
 * every path ends in openCustomTab, which reports success as a boolean.
 */
package app.platform;

import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import lg.ThemeUtils;
import lg.UriParser;
import theme.ThemeRes;

public abstract class BrowserUtils {
    public static final boolean openUrlFromResource(Context context, int urlRes) {
        return openUrl(context, context.getString(urlRes));
    }

    public static final boolean openCustomTab(Context context, Uri uri) {
        boolean opened;
        try {
            // The color is resolved from the given context's theme on each call, so a differently
            // themed context gives a different toolbar color.
            CustomTabColorSchemeParams colorScheme = new CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ThemeUtils.resolveColorAttr(context, ThemeRes.toolbarColor)).build();
            new CustomTabsIntent.Builder().setDefaultColorSchemeParams(colorScheme).setShowTitle(true).build().launchUrl(context, uri);
            opened = true;
        } catch (Exception unused) {
            opened = false;
        }
        return opened;
    }

    public static final boolean openUrl(Context context, String str) {
        return openCustomTab(context, UriParser.parseUri(str));
    }
}
