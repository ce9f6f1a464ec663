package colors

import android.content.Context
import com.google.android.material.color.DynamicColors

/**
 * Whether the device offers dynamic (wallpaper) colours, which Material supports from Android 12.
 */
class DynamicColor private constructor() {

    fun isSupported(context: Context): Boolean = DynamicColors.isDynamicColorAvailable()

    companion object {
        val instance: DynamicColor by lazy { DynamicColor() }
    }
}
