package app.renrorex.premium

import android.os.Bundle
import app.renrorex.textViews
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.renrorex.R
import app.renrorex.ui.AppUpdateActivity
import app.renrorex.update.UpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import app.dialogs2.RateDialog
import app.renrorex.activities.HelpActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Home screen prompts. The update snackbar: with an update downloaded by the app-update library's
 * fake manager (standing in for the Play Store), a resumed screen shows "update ready" and its
 * Restart action completes the update. The rating prompt shows on the Nth call of shouldShowRatingDialog and not before, the count
 * starts again after it showed, and its "never" button stops it for good.
 */
@RunWith(RobolectricTestRunner::class)
class HomePromptsTest {
    @Test
    fun showsOnTheNthCallUntilDisabled() {
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        val tag = RateDialog::class.java.name

        assertEquals(listOf(false, false, true), List(3) { RateDialog.shouldShowRatingDialog(activity, 3) })
        fm.executePendingTransactions()
        val dialog = fm.findFragmentByTag(tag) as RateDialog
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(dialog.dialog)

        (dialog.dialog as MaterialDialog).getActionButton(WhichButton.NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fm.executePendingTransactions()
        assertNull(fm.findFragmentByTag(tag))

        assertEquals(listOf(false, false, false), List(3) { RateDialog.shouldShowRatingDialog(activity, 3) })
        fm.executePendingTransactions()
        assertNull(fm.findFragmentByTag(tag))
        assertFalse(RateDialog.shouldShowRatingDialog(activity, 1))
    }

    @Test
    fun downloadedUpdateShowsTheRestartSnackbar() {
        val activity = Robolectric.buildActivity(UpdateHost::class.java).setup().get()
        val store = FakeAppUpdateManager(activity)
        val manager = UpdateManager::class.java.getDeclaredField("manager").apply { isAccessible = true }
        manager.set(null, store)
        try {
            store.setUpdateAvailable(2)
            val info = store.appUpdateInfo.result
            store.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 1)
            store.userAcceptsUpdate()
            store.downloadStarts()
            store.downloadCompletes()

            UpdateManager.checkForUpdate(activity)
            shadowOf(Looper.getMainLooper()).idle()
            val texts = textViews(activity.coordinatorLayout)
            assertTrue(texts.any { it.text.toString() == activity.getString(R.string.update_ready) })
            texts.first { it.text.toString() == activity.getString(R.string.restart) }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(store.isInstallSplashScreenVisible)
        } finally {
            manager.set(null, null)
        }
    }

}

class UpdateHost : AppUpdateActivity() {
    override val coordinatorLayout by lazy { CoordinatorLayout(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    override fun setUpContent(savedInstanceState: Bundle?) = setContentView(coordinatorLayout)
}
