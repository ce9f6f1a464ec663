package baseitems

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.viewbinding.ViewBinding
import app.renrorex.R
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * A list row over one model object. The item is also the lifecycle owner of what its row
 * observes: resumed while a view is bound, so observers added in bindView receive values.
 */
abstract class BaseItem<T, Binding : ViewBinding>(val item: T) : AbstractBindingItem<Binding>(), LifecycleOwner {

    private val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = registry

    override fun bindView(binding: Binding, payloads: List<Any>) {
        registry.currentState = Lifecycle.State.RESUMED
    }

    override fun unbindView(binding: Binding) = Unit

    /** Shows the row's "more" button, which the list fragments bind to their popup menus. */
    protected fun setupActions(container: View) {
        container.findViewById<View>(R.id.itemMore)?.isVisible = true
    }

    /** The image shown beside a row that has no image of its own. */
    protected fun placeholderFor(context: Context): Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.ic_playlist)
}
