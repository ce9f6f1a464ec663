/*
 * A frame layout holding at most one inner view, which is replaced by inflating a layout resource
 * or by assigning a view. Assigning first removes all children, and the inflater is created lazily
 * from the view's context on first use.
 */
package app.renrorex.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

/**
 * Simple view which perform inflation and hold some view.
 */
class InflateView : FrameLayout {

    private val layoutInflaterLazy: Lazy<LayoutInflater>
    private val layoutInflater: LayoutInflater
        get() = layoutInflaterLazy.value

    var innerView: View?
        get() = getChildAt(0)
        set(value) {
            this.removeAllViews()
            value?.let { this.addView(it) }
        }

    init {
        layoutInflaterLazy = lazy { LayoutInflater.from(context) }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * Inflate layout with resource.
     *
     * @param resource to inflate, 0 removes the inner view
     */
    fun setInnerView(resource: Int) {
        innerView =
            if (resource != 0) {
                // Inflated with no parent, so the root gets the frame's default layout params when
                // it is added.
                layoutInflater.inflate(resource, null)
            } else {
                null
            }
    }
}
