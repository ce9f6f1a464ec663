/*
 * Callback that receives the billing result of a consume request.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;

public interface ConsumeResponseListener {
  void onConsumeResponse(BillingResult result);
}
