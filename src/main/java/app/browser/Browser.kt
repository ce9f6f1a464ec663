package app.browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens links in the user's browser.
 */
object Browser {
    fun openBrowser(context: Context, urlRes: Int) = openBrowser(context, context.getString(urlRes))

    fun openBrowser(context: Context, url: String): Boolean {
        return try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
