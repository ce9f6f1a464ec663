package app.renrorex

import android.widget.TextView
import app.ui.helpers.TextSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The build's R and binary resources reach the app's own code under Robolectric. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BuildResourcesTest {
    @Test
    fun stringResourceReachesAView() {
        val context = RuntimeEnvironment.getApplication()
        val view = TextView(context)
        TextSource(R.string.n_playlists).applyTo(view)
        assertEquals(context.getString(R.string.n_playlists), view.text.toString())
        assertEquals("N playlists", view.text.toString())
    }
}
