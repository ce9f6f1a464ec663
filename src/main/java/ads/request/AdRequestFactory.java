/*
 * Builds ad requests from the stored request settings. Every request starts from createBuilder,
 * which applies the settings' request agent and network extras, and buildRequestWithAdString adds
 * an ad string on top when one is given.
 */
package ads.request;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import adconfig.RequestSettings;

public class AdRequestFactory {

    private RequestSettings buildRequest;

    public AdRequestFactory(RequestSettings request) {
        buildRequest = request;
    }

    public AdRequest createRequest() {
        return createBuilder().build();
    }

    public AdRequest buildRequestWithAdString(String adString) {
        // An empty ad string falls back to the plain request, and a null string throws here.
        if(adString.isEmpty()) {
            return createRequest();
        }

        return createBuilder().setAdString(adString).build();
    }

    public AdRequest.Builder createBuilder() {
        AdRequest.Builder builder = new AdRequest.Builder()
                .setRequestAgent(buildRequest.getRequestAgent())
                .addNetworkExtrasBundle(AdMobAdapter.class, buildRequest.getNetworkExtras());

        return builder;
    }
}
