package app.text

import android.text.Spanned
import androidx.core.text.HtmlCompat

object HtmlText {
    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
