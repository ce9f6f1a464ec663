/*
 * Reads and writes plain text on the system clipboard, looking up the clipboard service on each
 * call. When the service is missing, getClipText returns null and copyText skips the write.
 */
package util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtils {
    public static final ClipboardUtils instance = new ClipboardUtils();

    private ClipboardUtils() {
    }

    private final ClipboardManager getClipboardManager(Context context) {
        Object service = context.getSystemService("clipboard");

        // The instanceof check guards the cast, turning a missing or unexpected service into null
        // instead of a ClassCastException.
        return (ClipboardManager) ((service instanceof ClipboardManager ? (ClipboardManager) service : null));
    }

    public final CharSequence getClipText(Context context) {
        ClipboardManager manager = getClipboardManager(context);
        if (manager != null) {
            ClipData primaryClip = manager.getPrimaryClip();
            if (primaryClip != null) {
                // Only the first item of the clip is read; any later items are ignored.
                android.content.ClipData.Item item = primaryClip.getItemAt(0);
                if (item != null) {
                    // May be null when the item holds a URI or intent rather than text.
                    return item.getText();
                }
            }
        }

        return null;
    }

    public final void copyText(Context context, CharSequence label, CharSequence text) {
        // label is the user-visible description of the clip, separate from its content.
        ClipData data = ClipData.newPlainText(label, text);
        ClipboardManager manager = getClipboardManager(context);
        if (manager != null) {
            manager.setPrimaryClip(data);
        }

    }
}
