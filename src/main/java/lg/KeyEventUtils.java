/*
 * Matches a KeyEvent by action and key code. A null event never matches, and a negative key code
 * accepts any key.
 */
package lg;

import android.view.KeyEvent;

public abstract class KeyEventUtils {
    public static final boolean isKeyUp(KeyEvent keyEvent, int keyCode) {
        // Action 1 is KeyEvent.ACTION_UP.
        return matchesKeyAction(keyEvent, 1, keyCode);
    }

    public static final boolean matchesKeyAction(KeyEvent matchesKeyAction, int i, int i2) {
        return matchesKeyAction != null && matchesKeyAction.getAction() == i && (i2 < 0 || matchesKeyAction.getKeyCode() == i2);
    }
}
