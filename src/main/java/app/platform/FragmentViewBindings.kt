package app.platform

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.renrorex.extensions.FragmentViewBindingDelegate

/**
 * The fragment's view binding, made by [factory] from its view; null while it has no view.
 */
fun <T : ViewBinding> Fragment.viewBinding(factory: (View) -> T) =
    FragmentViewBindingDelegate(this, factory)
