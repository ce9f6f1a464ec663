/*
 * Sets a width to height ratio of 1.78, so an exact width of 356 gives a measured height of 200.
 */
package app.renrorex.widgets

import android.content.Context
import android.util.AttributeSet
import app.renrorex.widgets.bases.BaseAspectImageView

/**
 * WideImageView.
 * Ratio is 1.78 (about 16:9).
 */
class WideImageView(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
        BaseAspectImageView(context, attrs, defStyleAttr) {

    override val aspectRatio = 1.78f
}
