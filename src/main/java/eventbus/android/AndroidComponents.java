package eventbus.android;

import Tf.g_2;
import Tf.h_2;

public abstract class AndroidComponents {
    public final g_2 components;
    public final h_2 mainThreadSupport;
    private static final AndroidComponents current;

    public static boolean isAvailable() {
        return current != null;
    }

    /**
     * May return null; check isAvailable first.
     */
    public static AndroidComponents getInstance() {
        return current;
    }

    public AndroidComponents(g_2 components, h_2 mainThreadSupport) {
        this.components = components;
        this.mainThreadSupport = mainThreadSupport;
    }

    static {
        // Resolved once, at class load; stays null when no main Looper is available.
        AndroidComponents instance;
        if (AndroidComponentsLoader.isMainLooperAvailable()) {
            instance = AndroidComponentsLoader.newAndroidComponents();
        } else {
            instance = null;
        }

        current = instance;
    }
}
