package app.ui.base

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Adds an icon and a text label on top of the recycler fragment. Both may be set before or after
 * the view exists.
 */
abstract class IconTextFragment<Item : com.mikepenz.fastadapter.items.AbstractItem<*>> : BaseRecyclerFragment<Item>() {
    var icon: Drawable? = null
        set(value) {
            field = value
            // Before the view exists the value is only stored. onViewCreated applies it later.
            iconView?.setImageDrawable(value)
        }
    var text: CharSequence? = null
        set(value) {
            field = value
            textView?.setText(value)
        }

    fun setIconRes(resId: Int) {
        // When the fragment is not attached there is no context, so the icon becomes null.
        icon = context?.let { androidx.appcompat.content.res.AppCompatResources.getDrawable(it, resId) }
    }

    fun setTextRes(resId: Int) {
        text = getString(resId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies any values that were assigned before the view was created.
        iconView?.setImageDrawable(icon)
        textView?.setText(text)
    }

    val iconView: ImageView?
        get() = view?.findViewById(2131362330)
    val textView: TextView?
        get() = view?.findViewById(2131363056)
}
