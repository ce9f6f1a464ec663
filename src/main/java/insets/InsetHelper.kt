package insets

import android.annotation.SuppressLint
import android.content.Context

/**
 * Window insets read from the system's dimensions.
 */
object InsetHelper {
    /**
     * The status bar height in pixels, or 0 when [translucent] is false.
     */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun topInset(context: Context, translucent: Boolean): Int {
        if (!translucent) return 0
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
