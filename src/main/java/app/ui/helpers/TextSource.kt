package app.ui.helpers

import android.content.Context
import android.view.View
import android.widget.TextView

/**
 * Wraps either a raw CharSequence or a string resource ID.
 */
open class TextSource {
    /**
     * -1 means no resource; text takes precedence when both are set.
     */
    private var resId = -1
    private var text: CharSequence? = null

    constructor(text: CharSequence?) {
        this.text = text
    }

    constructor(res: Int) {
        this.resId = res
    }

    /** Apply this source to a TextView; clears the text when no source is set.
     * Visibility is left unchanged. */
    open fun applyTo(view: TextView?) {
        when {
            // A null view makes every branch a no-op.
            text != null -> view?.setText(text)
            resId != -1  -> view?.setText(resId)
            else         -> view?.setText("")
        }
    }

    /**
     * Apply to view and return true if a text or resource is set,
     * setting visibility VISIBLE; otherwise GONE.
     */
    open fun applyAndReport(view: TextView?): Boolean {
        // A null view returns false without touching any visibility.
        if (view == null) return false
        return when {
            text != null -> {
                // Set from the text property, so an empty string still counts as present and shows
                // the view.
                view.setText(text!!)
                view.visibility = View.VISIBLE
                true
            }
            resId != -1 -> {
                view.setText(resId)
                view.visibility = View.VISIBLE
                true
            }
            else -> {
                // The existing text is left as is when the view is hidden.
                view.visibility = View.GONE
                false
            }
        }
    }

    open fun resolveText(context: Context): String? {
        return when {
            text != null -> text!!.toString()
            // Throws Resources.NotFoundException if resId is not a valid string resource.
            resId != -1  -> context.getString(resId)
            else         -> null
        }
    }

    companion object Factory {

        /** Apply a TextSource to a view; does nothing when the source is null. */
        fun applyText(source: TextSource?, view: TextView?) {
            // Unlike applyTextVisible, a null source leaves the view's text and visibility
            // unchanged.
            source?.applyTo(view)
        }

        /**
         * Apply and return whether the view was made visible.
         * A null source hides the view.
         */
        fun applyTextVisible(source: TextSource?, view: TextView?): Boolean {
            // A null source hides the view and reports false, matching the case with no text set.
            return source?.applyAndReport(view) ?: run {
                view?.visibility = View.GONE
                false
            }
        }
    }
}
