/*
 * Registers permission-request launchers on any activity result caller: one asks for several
 * permissions at once, the other for a single permission. As with any AndroidX result
 * registration, these must be called before the caller reaches the started state.
 */
package app.platform;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;

public abstract class ActivityResultUtils {
    /**
     * Launching with an array of permission names delivers a map from each name to whether it was
     * granted.
     */
    public static final ActivityResultLauncher<String[]> registerOpenLauncher(ActivityResultCaller caller, ActivityResultCallback<Map<String, Boolean>> callback) {
        return caller.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), callback);
    }

    /**
     * Launching with one permission name delivers a single Boolean grant result.
     */
    public static final ActivityResultLauncher<String> registerCreateLauncher(ActivityResultCaller caller, ActivityResultCallback<Boolean> callback) {
        return caller.registerForActivityResult(new ActivityResultContracts.RequestPermission(), callback);
    }
}
