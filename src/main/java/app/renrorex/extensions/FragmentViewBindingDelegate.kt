/*
 * Lazily builds a view binding from the fragment's current view and clears it when that view's
 * lifecycle is destroyed. After the fragment is created, it watches each new view lifecycle owner
 * and attaches an observer whose onDestroy drops the binding. getValue then builds a fresh binding
 * on the next read.
 */
package app.renrorex.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val bindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T?> {

    /**
     * One shared observer is added to each new view lifecycle owner, and it removes itself on
     * destroy.
     */
    private val viewLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            unbindView(owner)
        }
    }

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                observeViewLifecycle()
            }
        })
    }

    private fun observeViewLifecycle() {
        fragment.viewLifecycleOwnerLiveData.observe(fragment, ::onViewCreated)
    }

    private fun unbindView(owner: LifecycleOwner) {
        binding = null

        owner.lifecycle.removeObserver(viewLifecycleObserver)
    }

    private fun onViewCreated(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(viewLifecycleObserver)
    }

    private var binding: T? = null
    private var cachedView: View? = null

    fun getBinding(fragment: Fragment, property: KProperty<*>): T? {
        // Returns the cached binding if there is one, otherwise builds one from fragment.view when
        // it differs from the last bound view, and returns null when the fragment has no view.
        return binding ?: fragment.view?.takeUnless { it == cachedView }?.let {
            cachedView = it
            binding = bindingFactory(it)
            binding
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        return getBinding(thisRef, property)
    }
}
