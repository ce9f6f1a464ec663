/*
 * Lets the superclass measure first, then uses aspectRatio to recompute only the dimension whose
 * spec is not EXACTLY from the one that is. When both specs are exact, or neither is, the
 * superclass result stands.
 */
package app.renrorex.widgets.bases

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.roundToInt

/**
 * Image view that derives the free dimension from the exact one using [aspectRatio] (width / height).
 */
abstract class BaseAspectImageView : AppCompatImageView {
    protected open val aspectRatio = 1f

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        val h = measuredHeight
        var w = measuredWidth

        if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            // With an exact height of 200 and a ratio of 1.78, the width becomes round(356.0),
            // which is 356.
            w = (h * aspectRatio).roundToInt()
        }

        // In the reverse case, an exact width of 600 at a ratio of 1.5 gives a height of 400.
        setMeasuredDimension(
            w, if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY)
                (w / aspectRatio).roundToInt() else h
        )
    }
}
