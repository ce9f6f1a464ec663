/*
 * Produces ad signals by asking the Google Mobile Ads SDK to generate query info for an ad unit.
 * getSignal chains a default AdRequest, the caller's listener, the stored configuration and the
 * result holder into a SignalCallback. The SDK calls that callback when generation finishes, so
 * the outcome arrives asynchronously rather than as a return value. A request without an ad unit
 * is rejected at once through the inherited failure report.
 */
package ads.signal;

import adformat.AdType;

import signals.SignalCallbackListener;
import signals.SignalCollector;
import signals.SignalCollectorBase;
import signals.SignalConfiguration;
import signals.SignalResult;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

public class AdSignalProvider extends SignalCollectorBase implements SignalCollector {

    /**
     * Passed into every SignalCallbackListener, so all requests from this provider share one
     * configuration.
     */
    private SignalConfiguration configuration;

    public AdSignalProvider(SignalConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public void getSignal(Context context, String adUnitId, AdType adFormat, com.unity3d.scar.adapter.common.a_2 signalCallbacksListener, SignalResult signalResult) {
        AdRequest request = new AdRequest.Builder().build();
        SignalCallback signalCallbacks = new SignalCallback(adUnitId, new SignalCallbackListener(signalCallbacksListener, this.configuration, signalResult));
        QueryInfo.generate(context, toAdFormat(adFormat), request, signalCallbacks);
    }

    @Override
    public void getSignalWithoutPlacement(Context context, AdType adFormat, com.unity3d.scar.adapter.common.a_2 signalCallbacksListener, SignalResult signalResult) {
        reportFailure("GMA v2000 - SCAR signal retrieval without a placementId not relevant", signalCallbacksListener, signalResult);
    }

    /**
     * Any type outside the three listed cases falls back to BANNER; a null type throws from the
     * switch.
     */
    public AdFormat toAdFormat(AdType adFormat) {
        switch (adFormat) {
            case BANNER:
                return AdFormat.BANNER;

            case REWARDED:
                return AdFormat.REWARDED;

            case INTERSTITIAL:
                return AdFormat.INTERSTITIAL;

            default:
                return AdFormat.BANNER;
        }

    }
}
