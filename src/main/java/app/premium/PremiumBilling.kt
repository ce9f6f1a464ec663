/*
 * Wraps the Play Billing client in a singleton that connects, checks for a one-time "premium"
 * in-app purchase, acknowledges it when needed and starts the purchase flow. Setup and purchase
 * updates arrive through the listener callbacks, which launch refreshPremiumStatus. That method
 * queries purchases on IO and passes the result to PremiumManager.setPurchased. connectBilling has
 * to run first, because startPurchase and refreshOnResume return silently while the client isn't
 * ready.
 */
package app.premium

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.renrorex.common.CommonApplication
import app.renrorex.logging.AppLogger
import app.platform.CoroutineScopes
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object PremiumBilling : BillingClientStateListener, PurchasesUpdatedListener {
    private val logger by lazy { AppLogger.getLogger("PremiumManager") }
    private val mutex by lazy { Mutex() }
    /**
     * Set to true once setup finishes, whether or not setup succeeded.
     */
    private var billingReady = false

    /**
     * Holds false after a disconnect, and after setup holds whether setup succeeded; postValue
     * lets the billing callbacks update it from any thread.
     */
    private val premiumState = MutableLiveData(false)

    /**
     * Built on first access with the application context, and registered with this object as its
     * purchase listener so that updates reach onPurchasesUpdated.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(CommonApplication.appInstance)
            .enablePendingPurchases()
            .setListener(this)
            .build()
    }

    private suspend fun acknowledgePurchase(purchase: Purchase): Boolean {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        
        val result = billingClient.acknowledgePurchase(params)
        // Any response code other than OK makes the current refresh report not purchased.
        return result.responseCode == BillingClient.BillingResponseCode.OK
    }


    private suspend fun queryProductDetails(): ProductDetails? {
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("premium")
                .setProductType("inapp")
                .build()
        )

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        val result = billingClient.queryProductDetails(params)
        // Returns null when the list is null or empty.
        return result.productDetailsList?.firstOrNull()
    }

    /**
     * Looks for the first owned in-app purchase whose products include "premium".
     */
    private suspend fun queryPremiumPurchase(): Purchase? {
        return try {
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()

            val result = billingClient.queryPurchasesAsync(params)
            result.purchasesList.find { it.products.contains("premium") }
        } catch (e: Exception) {
            // A failed query counts as not purchased.
            null // Return null on any error
        }
    }

    private suspend fun processPurchase(purchase: Purchase?): Boolean {
        // A PURCHASED, acknowledged purchase gives true, and a PURCHASED, unacknowledged one gives
        // the acknowledge result. PENDING or null gives false.
        return if (purchase?.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                acknowledgePurchase(purchase)
            } else {
                true
            }
        } else {
            false
        }
    }

    private suspend fun checkPremiumPurchase(): Boolean {
        return processPurchase(queryPremiumPurchase())
    }

    private suspend fun launchPurchaseFlow(activity: Activity) {
        val productDetail = withContext(Dispatchers.IO) {
            queryProductDetails()
        } ?: return

        val productDetailParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetail)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailParamsList)
            .build()

        // The returned result is ignored, and the outcome arrives later through
        // onPurchasesUpdated.
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    private suspend fun refreshPremiumStatus() {
        // Holding the lock across the query and setPurchased makes overlapping refreshes publish
        // their results one at a time, in order.
        mutex.withLock {
            val status = withContext(Dispatchers.IO) { checkPremiumPurchase() }
            logger.i("Premium is purchased: $status")
            PremiumManager.setPurchased(status)
        }
    }

    // BillingClient listeners

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // Non-OK results, such as a cancelled flow, leave the status unchanged. The purchases
        // argument is ignored and the status is queried again.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            return
        }

        CoroutineScopes.launchMain {
            refreshPremiumStatus()
        }
    }

    override fun onBillingServiceDisconnected() {
        // Only premiumState is cleared; PremiumManager keeps its last value.
        premiumState.postValue(false)
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        // Despite the name, this only means setup succeeded; the real purchase status comes from
        // the refresh.
        val isPremium = result.responseCode == BillingClient.BillingResponseCode.OK
        if (isPremium) {
            CoroutineScopes.launchMain {
                refreshPremiumStatus()
            }
        }
        billingReady = true
        premiumState.postValue(isPremium)
    }

    // APIs

    fun startPurchase(activity: Activity) {
        if (!billingClient.isReady) return // Billing not ready

        CoroutineScopes.launchMain {
            launchPurchaseFlow(activity)
        }
    }

    fun connectBilling() {
        if (billingClient.isReady) return // Already connected
        billingClient.startConnection(this)
    }

    fun refreshOnResume(lifecycle: LifecycleOwner) {
        if (!billingClient.isReady) return // Billing not ready
        // Tied to the owner's lifecycle, so the refresh is cancelled if the owner is destroyed.
        lifecycle.lifecycleScope.launch {
            refreshPremiumStatus()
        }
    }
}
