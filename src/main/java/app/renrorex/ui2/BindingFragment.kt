/*
 * Inflates the shared fragment_root layout for every subclass and exposes a nullable
 * FragmentRootBinding built from that view by the viewBinding delegate.
 */
package app.renrorex.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.renrorex.R
import app.renrorex.databinding.FragmentRootBinding
import app.renrorex.models.Playlist
import app.platform.viewBinding
import app.playlists.PlaylistContentFragment

/// base fragment class for [SwipeRefreshLayout] fragments with binding delegate
abstract class BindingFragment : PlaylistContentFragment<Playlist>() {

    private val bindingDelegate = viewBinding(BindingInflater)

    val binding: FragmentRootBinding? by bindingDelegate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_root, container, false)

    /// [View] to [FragmentRootBinding] delegation inflater
    private object BindingInflater : (View) -> FragmentRootBinding {
        // Binds to a view that is already inflated, so onCreateView must keep inflating
        // fragment_root for the binding to match.
        override fun invoke(view: View) = FragmentRootBinding.bind(view)
    }
}
