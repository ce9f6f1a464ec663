// Stand-in for splitties-views-appcompat's splitties.views.appcompat.Toolbar (not served by any
// registry; ../shared/DEPS.md table 1): AppCompat's Toolbar, as the bindings type it.
package splitties.views.appcompat

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar as AppCompatToolbar

open class Toolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatToolbar(context, attrs)
