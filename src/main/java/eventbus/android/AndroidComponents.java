/*
 * Holds the EventBus logger and main-thread support for Android, with one shared instance chosen
 * once in the static initializer.
 */
package eventbus.android;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;

public abstract class AndroidComponents {
    public final Logger components;
    public final MainThreadSupport mainThreadSupport;
    private static final AndroidComponents current;

    public static boolean isAvailable() {
        return current != null;
    }

    public static AndroidComponents getInstance() {
        return current;
    }

    public AndroidComponents(Logger components, MainThreadSupport mainThreadSupport) {
        this.components = components;
        this.mainThreadSupport = mainThreadSupport;
    }

    static {
        AndroidComponents instance;
        // current stays null off Android or when AndroidComponentsLoader.newAndroidComponents
        // fails, and isAvailable then returns false.
        if (AndroidComponentsLoader.isMainLooperAvailable()) {
            instance = AndroidComponentsLoader.newAndroidComponents();
        } else {
            instance = null;
        }

        current = instance;
    }
}
