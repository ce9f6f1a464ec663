package views

import android.graphics.drawable.Drawable
import android.widget.TextView

/** Sets the compound drawables around the text, relative to the layout direction. */
fun TextView.setDrawables(start: Drawable? = null, top: Drawable? = null, right: Drawable? = null, bottom: Drawable? = null) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, right, bottom)
