/*
 * Reports whether the device runs API level 23 (M) or any newer release.
 */
package app.flow3

import android.os.Build

internal object SdkAtLeast23 : () -> Boolean {
    override fun invoke(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
