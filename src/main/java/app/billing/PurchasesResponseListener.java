package app.billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/**
 * Callback pairing a query outcome with the returned purchases list.
 */
public interface PurchasesResponseListener {
  /**
   * Receives the result of a purchases query.
   *
   * @param billingResult Response of the purchases query.
   * @param purchases List of purchases.
   */
  void onPurchasesResponse(BillingResult billingResult, List purchases);
}
