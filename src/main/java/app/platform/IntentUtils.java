/*
 * Builds ACTION_VIEW intents for a Uri or for a parsed URL string, and walks a sequence of intents
 * until one of them can be started.
 */
package app.platform;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Iterator;
import lg.ShareHelper;
import lg.UriParser;

public abstract class IntentUtils {
    public static final Intent viewUriIntent(Uri uri) {
        return new Intent("android.intent.action.VIEW").setData(uri);
    }

    public static final Intent viewUrlIntent(String str) {
        return viewUriIntent(UriParser.parseUri(str));
    }

    public static final Intent findFirstResolvable(kotlin.sequences.Sequence intentSequence, Context context) {
        Iterator it = intentSequence.iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            Object next = it.next();
            // Each intent is passed to startActivitySafely in order. The first one it reports as
            // started is returned, and later ones in the lazy sequence are never produced; if the
            // sequence runs out, the result is null.
            if (ShareHelper.startActivitySafely((Intent) next, context)) {
                return (Intent) next;
            }
        }
    }
}
