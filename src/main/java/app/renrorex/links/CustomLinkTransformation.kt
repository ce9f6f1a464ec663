/*
 * Replaces every URLSpan in a TextView's spannable text with a CustomUrlSpan built from the same
 * url and the given linkHandler. It edits the view's own text in place and returns that text, not
 * source. When the view is not a TextView, or its text is null or not Spannable, source comes back
 * unchanged.
 */
package app.renrorex.links

import android.graphics.Rect
import android.text.Spannable
import android.text.method.TransformationMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.internal.message.CustomUrlSpan

class CustomLinkTransformation(
    private val linkHandler: (link: String) -> Unit
) : TransformationMethod {
    /**
     * Focus changes need no work here.
     */
    override fun onFocusChanged(
        view: View,
        sourceText: CharSequence,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {}

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        if (view is TextView) {
            val textView = view
            if (textView.text == null || textView.text !is Spannable) {
                return source
            }
            val text = textView.text as Spannable
            val end = textView.length()
            // Spans are collected over the view's whole text length, not just part of it.
            val spans = text.getSpans(0, end, URLSpan::class.java)
            for (span in spans) {
                val start: Int = text.getSpanStart(span)
                val spanEnd: Int = text.getSpanEnd(span)
                val url = span.url
                // The old span is removed first, then the new one is set on the same start and
                // end, so the link covers exactly the original range.
                text.removeSpan(span)
                text.setSpan(CustomUrlSpan(url, linkHandler), start, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return text
        }
        return source
    }
}
