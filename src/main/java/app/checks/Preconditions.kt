package app.checks

import android.content.Context

/**
 * Start-up checks: the app's screens are AppCompat/Material views, which need the application's
 * theme (the manifest's android:theme, which the activities inherit) to be AppCompat-based.
 */
object Preconditions {
    fun check(context: Context) {
        val theme = context.applicationInfo.theme
        kotlin.check(theme != 0) { "The application declares no theme" }
        val attrs = context.obtainStyledAttributes(theme, intArrayOf(androidx.appcompat.R.attr.colorPrimary))
        try {
            kotlin.check(attrs.hasValue(0)) { "The application theme must be a Theme.AppCompat (or a descendant)" }
        } finally {
            attrs.recycle()
        }
    }
}
