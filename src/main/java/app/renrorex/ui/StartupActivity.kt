/*
 * Runs a startup sequence in a main-thread coroutine started from onCreate. It waits for consent
 * and then for permission requests, then opens MainActivity and finishes. Subclasses can change
 * the steps through doStartup and onStartupComplete. Consent callbacks turn the set of consented
 * vendor ids into flags and a possible forced consent request.
 */
package app.renrorex.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.consent2.ConsentManager
import app.consent2.ConsentManager.ConsentListener
import app.renrorex.R
import app.renrorex.activities.MainActivity
import app.renrorex.permissions.PermissionManager
import app.renrorex.privacy.ConsentStatus
import app.renrorex.themes.ThemeManager
import app.renrorex.vendors.VendorConsentState
import app.renrorex.vendors.VendorConsentStore
import app.platform.launchMain
import app.platform.navigate

/**
 * Coordinator for the startup sequence: permission checks, startup work, and
 * transition to [MainActivity].
 */
abstract class StartupActivity : AppCompatActivity(),
    ConsentListener {

    private lateinit var permissionManager: PermissionManager

    /**
     * Each step suspends until it finishes, so permissions are requested only after consent. An
     * override that skips super leaves out both steps.
     */
    protected open suspend fun doStartup() {
        requestPermissions()
        checkPermissions()
    }

    private suspend fun runStartupSequence() {
        doStartup()
        onStartupComplete()
    }

    private suspend fun requestPermissions() {
        ConsentManager.ensureConsent(
            this,
            listener = this
        )
    }

    override fun onConsentChanged(
        enabled: Boolean,
        consentedVendorIds: List<String>
    ) {
        // Every flag below needs enabled as well as its vendor id. If enabled is false, all three
        // flags are false and the request is not forced.
        ConsentManager.launchConsentRequest(
            activity = this,
            force = enabled
                && consentedVendorIds.contains("c46767")
        )
        VendorConsentState.setGranted(
            enabled
                && consentedVendorIds.contains("1078")
        )
        VendorConsentStore.setGranted(
            this,
            (
                enabled
                && consentedVendorIds.contains("1263")
            )
        )
        ConsentStatus.setConsentEnabled(enabled)
    }

    private suspend fun checkPermissions() {
        // permissionManager is assigned in onCreate before launchMain, so it is set by the time
        // this runs.
        permissionManager.requestPermissions()
    }

    protected open fun onStartupComplete() {
        openMainActivity()
    }

    private fun openMainActivity() {
        navigate(this, MainActivity::class)
        // Finishing removes this activity, so pressing back in MainActivity does not return to it.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the window and to the
        // inflated layout.
        setTheme(ThemeManager.selectedTheme().styleRes())
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_startup)

        permissionManager = PermissionManager(this)

        launchMain {
            runStartupSequence()
        }
    }
}
