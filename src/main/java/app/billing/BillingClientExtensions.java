/*
 * Turns three callback-based BillingClient calls into calls awaited through a continuation. Each
 * method creates a cancellable continuation and starts the client call with a listener. That
 * listener resumes the continuation with the callback's result, and the method returns what await
 * yields for the caller's continuation.
 */
package app.billing;

import async.CancellableContinuations;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import java.util.List;

public abstract class BillingClientExtensions {
  public static final Object consumePurchase(BillingClient $this$consumePurchase, ConsumeParams consumeParams, coroutine.Continuation $completion) {
    // The listener below is the only place that resumes this continuation.
    async.CancellableContinuation cont = CancellableContinuations.create(null, 1, null);
    $this$consumePurchase.a(consumeParams, new ConsumeResponseListener() {
      @Override
      public final void onConsumeResponse(BillingResult it) {
        cont.resume(it);
      }
    });
    return cont.await($completion);
  }

  public static final Object queryProductDetails(BillingClient $this$queryProductDetails, QueryProductDetailsParams productDetailsParams, coroutine.Continuation $completion) {
    async.CancellableContinuation cont = CancellableContinuations.create(null, 1, null);
    $this$queryProductDetails.g(productDetailsParams, new ProductDetailsResponseListener() {
      @Override
      public final void onProductDetailsResponse(BillingResult result, List productDetailsList) {
        // Wraps the billing result and product details list in a PurchasesResult2 so the awaiting
        // caller receives both as one value.
        cont.resume(new PurchasesResult2(result, productDetailsList));
      }

    });
    return cont.await($completion);
  }

  public static final Object queryPurchases(BillingClient $this$queryPurchases, com.android.billingclient.api.e_2 queryPurchasesParams, coroutine.Continuation $completion) {
    async.CancellableContinuation cont = CancellableContinuations.create(null, 1, null);
    $this$queryPurchases.f(queryPurchasesParams, new PurchasesResponseListener() {
      @Override
      public final void onPurchasesResponse(BillingResult result, List purchases) {
        // Pairs the billing result with the purchases list so the caller receives both as one
        // object.
        cont.resume(new ProductDetailsResult(result, purchases));
      }

    });
    return cont.await($completion);
  }
}
