package app.platform;

import app.renrorex.common.CommonApplication;
import lg.IntentsKt;

public abstract class PermissionUtils {
    public static final boolean isGranted(String str) {
        // Checks against the application instance, so no caller context is needed.
        return IntentsKt.hasPermission(CommonApplication.AppInstanceHolder.getAppInstance(), str);
    }
}
