package app.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * No-op implementations of the
 * {@link MaxAdListener}
 * methods. Lets consumers override only the callbacks they care about.
 */
public abstract class AdListenerAdapter implements MaxAdListener {
    /**
     * Empty bodies let subclasses skip these callbacks; any listener method not defaulted here
     * must still be implemented.
     */
    @Override public void onAdLoaded(MaxAd ad) {}
    @Override public void onAdClicked(MaxAd ad) {}
    @Override public void onAdDisplayed(MaxAd ad) {}
    @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) {}
}
