package util;

import android.content.Context;
import android.content.Intent;

import lg.IntentsKt;
import lg.UriParser;

public final class PackageUtils {
    public static final PackageUtils instance = new PackageUtils();

    private PackageUtils() {
    }

    public static Intent createEmailIntentDefault(PackageUtils receiver, String email, String subject, int mask, Object o) {
        // Bit 2 of mask drops the subject: mask 2 gives null, while mask 0 keeps the given
        // subject.
        if ((mask & 2) != 0) {
            subject = null;
        }
        return receiver.createEmailIntent(email, subject);
    }

    public final Intent createEmailIntent(String email, String subject) {
        return createEmailChooser(new String[]{email}, subject);
    }

    public final Intent createEmailChooser(String[] emails, String subject) {
        Intent intent = new Intent("android.intent.action.SENDTO");
        // SENDTO with a bare mailto: URI limits matches to email apps; the recipients travel in
        // the EMAIL extra instead.
        intent.setData(UriParser.parseUri("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", emails);
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        // A null title leaves the chooser with its default heading.
        return Intent.createChooser(intent, null);
    }

    public final boolean openPlayStore(Context context, String packageName) {
        // The package name is appended as is, and the result of openUrl is returned unchanged.
        return IntentsKt.openUrl(context, "market://details?id=" + packageName);
    }
}
