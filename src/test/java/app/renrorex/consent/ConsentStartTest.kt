package app.renrorex.consent

import android.os.Looper
import app.consent2.ConsentManager
import app.platform.CoroutineScopes
import app.renrorex.R
import app.renrorex.activities.MainActivity
import app.renrorex.activities.SplashActivity
import app.renrorex.privacy.ConsentStatus
import app.renrorex.vendors.VendorConsentState
import app.renrorex.vendors.VendorConsentStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Consent at start-up: on a fresh device the launcher shows the app's consent prompt; accepting it
 * sets the vendor flags (1078, 1263) and the overall consent and opens the home screen; the next
 * start does not prompt again.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentStartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Lets the consent refresh (IO) and what it posts to the main thread finish. */
    private fun settle() {
        repeat(3) {
            val background = CoroutineScopes.ioScope.coroutineContext[Job]!!.children.toList()
            runBlocking { withTimeout(10_000) { background.forEach { it.join() } } }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun start() = Robolectric.buildActivity(SplashActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get().also { settle() }

    @Test
    fun firstStartPromptsAndTheSecondDoesNot() {
        shadowOf(app).grantPermissions(*app.resources.getStringArray(R.array.permissions))
        settle()
        assertFalse(VendorConsentState.granted)
        assertFalse(VendorConsentStore.isGranted(app))

        val first = start()
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        assertNull(shadowOf(first).nextStartedActivity)
        prompt.findViewById<android.view.View>(R.id.accept_button).performClick()
        settle()

        assertFalse(prompt.isShowing)
        assertTrue(VendorConsentState.granted)
        assertTrue(VendorConsentStore.isGranted(app))
        assertTrue(ConsentStatus.consentEnabled)
        assertTrue(ConsentManager.isGranted)
        assertEquals(MainActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)

        // The next start reads the recorded choice and goes straight on.
        ConsentManager.startLoading(app)
        settle()
        val second = start()
        assertTrue(ShadowDialog.getLatestDialog() === prompt)
        assertEquals(MainActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
        assertTrue(ConsentManager.isGranted)
    }
}
