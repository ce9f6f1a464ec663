package platform

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/** Registers [callback] for the result of an activity started with the returned launcher. */
fun registerResultLauncher(
    caller: ActivityResultCaller,
    callback: (ActivityResult) -> Unit,
): ActivityResultLauncher<Intent> =
    caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)
