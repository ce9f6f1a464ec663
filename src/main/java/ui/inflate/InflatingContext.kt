/*
 * Wraps a context to inflate the Weather layout binding. The label is filled with the build
 * version text, and the container is padded by the top system inset. The LayoutInflater comes from
 * the wrapped host context and is created on first use. The returned view is not attached to the
 * given root.
 */
package ui.inflate

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updatePadding
import app.renrorex.R
import app.renrorex.common.VersionInfo
import app.renrorex.databinding.WeatherBinding
import insets.InsetHelper

/**
 * Context wrapper for inflating binding.
 */
class InflatingContext(private val hostContext: Context) : ContextWrapper(hostContext) {

    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(hostContext)
    }

    fun inflate(root: ViewGroup): WeatherBinding {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // binding.root itself.
        val binding = WeatherBinding.inflate(inflater, root, false)
        binding.label.text = getString(
            R.string.weather_build,
            VersionInfo.versionName
        )
        with(binding.container) {
            val ch = InsetHelper.topInset(hostContext, true)
            // Only the top padding changes, so the container's other padding stays as inflated.
            updatePadding(top = ch)
        }
        return binding
    }

}
