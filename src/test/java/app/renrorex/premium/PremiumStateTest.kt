package app.renrorex.premium

import android.app.Activity
import android.os.Looper
import app.platform.CoroutineScopes
import app.playback.PlaybackFlagHolder
import app.premium.PremiumBilling
import app.premium.PremiumManager
import com.android.billingclient.api.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Premium state: with no Play Store the app starts unpaid with ads on, and the drawer's purchase
 * leaves it so; only this test's own stand-in store, reporting a purchased "premium", makes it paid,
 * which turns the ads off.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumStateTest {
    @Test
    fun unpaidUntilTheStandInStoreReportsThePurchase() {
        RuntimeEnvironment.getApplication()
        val background = CoroutineScopes.ioScope.coroutineContext[Job]!!.children.toList()
        runBlocking { withTimeout(10_000) { background.forEach { it.join() } } }
        idleUntil { true }
        assertFalse(PremiumManager.isPremium)
        assertTrue(PlaybackFlagHolder.isEnabled())

        PremiumBilling.startPurchase(Robolectric.buildActivity(Activity::class.java).create().get())
        idleUntil { true }
        assertFalse(PremiumManager.isPremium)

        val purchase = Purchase("""{"productId":"premium","purchaseState":0,"acknowledged":true,"purchaseToken":"t"}""", "")
        val lazyClient = PremiumBilling::class.java.getDeclaredField("billingClient\$delegate")
            .apply { isAccessible = true }.get(null)
        val value = lazyClient.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        val realClient = lazyClient.let { (it as Lazy<*>).value }
        value.set(lazyClient, StandInStore(purchase))
        try {
            val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
            PremiumBilling.onPurchasesUpdated(ok, mutableListOf(purchase))
            idleUntil { PremiumManager.isPremium && !PlaybackFlagHolder.isEnabled() }
            assertTrue(PremiumManager.isPremium)
            assertFalse(PlaybackFlagHolder.isEnabled())
        } finally {
            value.set(lazyClient, realClient)
            PremiumManager.setPurchased(false)
            idleUntil { !PremiumManager.isPremium && PlaybackFlagHolder.isEnabled() }
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do shadowOf(Looper.getMainLooper()).idle() while (!done() && System.currentTimeMillis() < end)
    }
}

/** The test's stand-in for the Play Store's billing client: ready, holding one purchase. */
private class StandInStore(private val purchase: Purchase) : BillingClient() {
    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
    override fun isReady() = true
    override fun getConnectionState() = ConnectionState.CONNECTED
    override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(ok)
    override fun endConnection() {}
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(ok, listOf(purchase))
    override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(ok, listOf(purchase))
    override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = l.onAcknowledgePurchaseResponse(ok)
    override fun isFeatureSupported(feature: String) = ok
    override fun launchBillingFlow(a: Activity, p: BillingFlowParams) = ok
    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = ok
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = ok
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = ok
    override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) {}
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) {}
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) {}
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) {}
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) {}
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) {}
    override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) {}
    override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) {}
    override fun queryPurchaseHistoryAsync(type: String, l: PurchaseHistoryResponseListener) {}
    @Suppress("DEPRECATION")
    override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) {}
}
