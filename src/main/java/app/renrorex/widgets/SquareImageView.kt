/*
 * An image view whose ratio of 1 makes the base class set the free dimension equal to the exact
 * one.
 */
package app.renrorex.widgets

import android.content.Context
import android.util.AttributeSet
import app.renrorex.widgets.bases.BaseAspectImageView

/**
 * SquareImageView.
 * Keeps the width equal to the height.
 */
class SquareImageView : BaseAspectImageView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * For example, an exact width of 120 with a loose height measures 120 by 120.
     */
    override val aspectRatio = 1f
}
