package app.ui.helpers

import android.content.Context
import android.graphics.drawable.GradientDrawable

/**
 * Stateless helpers for manipulating shape backgrounds.
 */
abstract class ShapeBackground {
    companion object Helper {
        /**
         * Set the solid fill color of a [GradientDrawable] to transparent.
         */
        fun clearColor(
            shape: ShapeBackground?,
            context: Context,
            background: GradientDrawable?,
        ) {
            // Zero is a fully transparent ARGB color; the shape and context arguments are not
            // read, and a null background is ignored.
            background?.setColor(0)
        }
    }
}
