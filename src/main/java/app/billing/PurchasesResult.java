package app.billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/**
 * Holds a billing result together with a list.
 */
public final class PurchasesResult {
  private final List purchases;
  private final BillingResult billingResult;

  /**
   * Both references are stored as given, so later changes to the list show through getPurchases.
   */
  public PurchasesResult(BillingResult billingResult, List purchases) {
    this.purchases = purchases;
    this.billingResult = billingResult;
  }

  /**
   * @return the list passed to the constructor.
   */
  public List getPurchases() {
    return purchases;
  }

  /**
   * @return the {@link BillingResult} passed to the constructor.
   */
  public BillingResult getBillingResult() {
    return billingResult;
  }
}
