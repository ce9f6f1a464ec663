package app.billing;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzfa;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzfe;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzfh;
import com.google.android.gms.internal.play_billing.zzfj;

/**
 * Contains utility proto helper methods.
 */
public abstract class BillingProtoUtils {

  // Builds an event proto from the API version, the event type and the billing result.
  public static zzfb buildEvent(
      int billingApiVersion, int eventType, BillingResult result) {
    // Fresh builders are created on every call, so no state is shared between events.
    com.google.android.gms.internal.play_billing.zzfa eventBuilder =
        zzfb.zzv();
    com.google.android.gms.internal.play_billing.zzfh responseCodeBuilder =
        zzfj.zzv();
    responseCodeBuilder.zzj(result.b());
    responseCodeBuilder.zzi(result.a());
    responseCodeBuilder.zzk(billingApiVersion);
    // The nested builder is filled before being attached to the event builder.
    eventBuilder.zzi(responseCodeBuilder);
    eventBuilder.zzk(eventType);
    return eventBuilder.zzc();
  }

  // Builds an error event proto holding the given code.
  public static zzff buildErrorEvent(int responseCode) {
    // A fresh builder is created on every call, so no state carries over between error events.
    com.google.android.gms.internal.play_billing.zzfe errorBuilder =
        zzff.zzv();
    errorBuilder.zzj(responseCode);
    return errorBuilder.zzc();
  }
}
