package app.billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/**
 * Listener that receives a billing result together with a list of records.
 */
public interface PurchaseHistoryListener {
	/**
	 * A single call carries both the outcome and the record list.
	 */
	void onPurchaseHistoryResponse(
			BillingResult billingResult,
			List purchaseHistoryList);
}
