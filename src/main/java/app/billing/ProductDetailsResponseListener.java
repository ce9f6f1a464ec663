package app.billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/**
 * Listener that receives the result of a product details query.
 */
public interface ProductDetailsResponseListener {
	/**
	 * A single call carries both the outcome and the list for one query.
	 */
	void onProductDetailsResponse(
		BillingResult billingResult,
		List productDetailsList);
}
