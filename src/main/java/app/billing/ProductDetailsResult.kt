/*
 * Pairs a BillingResult with a product details list that may be null.
 */
package app.billing

import com.android.billingclient.api.BillingResult

data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<*>?
)
