/*
 * Static pass-throughs that read and set the list of URIs a cursor observes for changes. Setting
 * them also needs the ContentResolver that delivers the notifications.
 */
package db.compat;

import android.content.ContentResolver;
import android.database.Cursor;

import java.util.List;

public final class NotificationUrisCompat {

    public static final NotificationUrisCompat instance = new NotificationUrisCompat();

    private NotificationUrisCompat() {
    }

    public static final List getNotificationUris(Cursor loadBalanceError) {
        return loadBalanceError.getNotificationUris();
    }

    public static final void setNotificationUris(Cursor header, ContentResolver header2, List headerShapeValue) {
        header.setNotificationUris(header2, headerShapeValue);
    }
}
