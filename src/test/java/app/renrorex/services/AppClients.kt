package app.renrorex.services

import android.content.ComponentName
import android.content.Intent
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playlist2.MediaListDialog

/**
 * As Android does when a screen with the audio mini bar binds AudioService: the running [service]
 * hands the screen its binder (Robolectric alone connects a bound client to a null binder).
 */
fun bindScreensTo(service: AudioService) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java), service.onBind(Intent()))
}

/** The titles of the media actions the dialog offers. */
val MediaListDialog.titles: List<CharSequence>
    get() = (dialog as MaterialDialog).getRecyclerView().let { rows ->
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(android.R.id.text1).text }
    }

/** Clicks the row of the media actions dialog that shows [title]. */
fun MediaListDialog.pick(title: String) {
    val rows = (dialog as MaterialDialog).getRecyclerView()
    rows.measure(0, 0)
    rows.layout(0, 0, 1080, 1920)
    (0 until rows.childCount).map(rows::getChildAt)
        .single { it.findViewById<TextView>(android.R.id.text1).text == title }
        .performClick()
}
