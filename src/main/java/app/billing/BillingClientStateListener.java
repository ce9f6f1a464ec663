package app.billing;

import com.android.billingclient.api.BillingResult;

/**
 * Interface to be notified of the billing connection state.
 */
public interface BillingClientStateListener {
  /**
   * Called to notify that setup is complete.
   *
   * @param billingResult The {@link BillingResult} response object.
   */
  void onBillingSetupFinished(BillingResult billingResult);

  /**
   * Called to notify that the connection to the billing service was lost.
   */
  void onBillingServiceDisconnected();
}
