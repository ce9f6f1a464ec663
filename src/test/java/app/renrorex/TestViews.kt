package app.renrorex

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** This view and every view below it, parents before their children. */
fun View.viewTree(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).viewTree() } } ?: emptyList())

/** The text views in [view]'s tree, in layout order. */
fun textViews(view: View): List<TextView> = view.viewTree().filterIsInstance<TextView>()
