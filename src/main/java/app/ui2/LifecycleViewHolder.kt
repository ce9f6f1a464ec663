/*
 * Adapter that is also a LifecycleOwner. Binding a holder moves its lifecycle to started, and
 * unbinding moves it to stopped, so observers tied to it are active only while something is bound.
 * The registry is created on first use, with this adapter as its owner.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.adapters.BindableAdapter
import app.adapters.BindableHolder

abstract class LifecycleViewHolder : BindableAdapter<BindableHolder>(), LifecycleOwner {

    /* Lazy will only create this object once when needed, this should prevent us from recreating multiple objects */
    private val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }

    private fun getRegistry(): LifecycleRegistry {
        return lifecycleRegistry
    }

    override fun getLifecycle(): LifecycleRegistry {
        return getRegistry()
    }

    override fun bind(holder: BindableHolder, payloads: MutableList<Any>) {
        super.bind(holder, payloads)
        getRegistry().handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun unbind(holder: BindableHolder) {
        super.unbind(holder)
        // One registry is shared by all holders, so with several holders bound, the first unbind
        // already stops the lifecycle for all of them.
        getRegistry().handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

}
