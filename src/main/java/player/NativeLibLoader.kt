/*
 * Adapts the IjkLibLoader interface by passing each requested library name to loadNativeLibrary
 * with this context.
 */
package player

import android.content.Context
import app.renrorex.common.CommonApplication
import platform.loadNativeLibrary
import tv.danmaku.ijk.media.player.IjkLibLoader

class NativeLibLoader(private val context: Context = CommonApplication.getInstance()) : IjkLibLoader {
    override fun loadLibrary(s: String) =
        loadNativeLibrary(context, s)
}
