package dialogbuilder

import android.content.Context

/**
 * How wide a dialog's window is.
 */
enum class Size {
    WRAP_CONTENT,
    MATCH_PARENT
}

/**
 * The window size a built dialog gets.
 */
interface LayoutParams {
    val width: Size
}

/**
 * What a dialog is built from: the context it shows in and its window size.
 */
class Builder(val context: Context, val layoutParams: LayoutParams)
