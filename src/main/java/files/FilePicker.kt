package files

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

object FilePicker {
    /** Opens the system picker for one openable document of [mimeType]; the result goes to [launcher]. */
    fun pick(launcher: ActivityResultLauncher<Intent>?, mimeType: String) {
        launcher?.launch(
            Intent(Intent.ACTION_GET_CONTENT)
                .setType(mimeType)
                .addCategory(Intent.CATEGORY_OPENABLE)
        )
    }
}
