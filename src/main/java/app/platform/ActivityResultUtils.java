package app.platform;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;

public abstract class ActivityResultUtils {
    public static final ActivityResultLauncher registerOpenLauncher(ActivityResultCaller caller, ActivityResultCallback callback) {
        // A new contract is built on each call; register before the caller reaches STARTED.
        return caller.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(), callback);
    }

    public static final ActivityResultLauncher registerCreateLauncher(ActivityResultCaller caller, ActivityResultCallback callback) {
        // The same registration rule applies here; only the contract differs.
        return caller.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), callback);
    }
}
