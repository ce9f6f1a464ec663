package app.checks

import android.content.Context

/**
 * Start-up checks: the app's screens are AppCompat/Material views, which need an AppCompat-based
 * theme on the application.
 */
object Preconditions {
    fun check(context: Context) {
        val attrs = context.obtainStyledAttributes(intArrayOf(androidx.appcompat.R.attr.colorPrimary))
        try {
            kotlin.check(attrs.hasValue(0)) { "The application theme must be a Theme.AppCompat (or a descendant)" }
        } finally {
            attrs.recycle()
        }
    }
}
