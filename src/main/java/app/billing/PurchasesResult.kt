/*
 * Pairs a BillingResult with a non-null purchases list of untyped elements.
 */
package app.billing

import com.android.billingclient.api.BillingResult

data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<*>
)
