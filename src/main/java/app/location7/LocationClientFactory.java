/*
 * Chooses a FusedLocationApi implementation for a context. It returns FusedMarker when
 * PlayServicesCheck reports false. Otherwise it returns a FusedLocationApiClient over the Play
 * services fused provider, or LegacyLocationApi if using that provider raises
 * IncompatibleClassChangeError.
 */
package app.location7;

import app.player.stats.FusedMarker;

import fused.FusedLocationApiClient;

import lookup.LegacyLocationApi;

import location.ProviderDetails;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

public abstract class LocationClientFactory {

    public static FusedLocationApi createClient(Context context) {
        PlayServicesCheck check = new PlayServicesCheck(context);
        // The result is cast to Boolean and unboxed, so invoke must return a non-null Boolean.
        if (!((Boolean) check.invoke())) {
            return new FusedMarker();
        }
        try {
            FusedLocationProviderClient fused = LocationServices.getFusedLocationProviderClient(context);
            // Calling getLastLocation here makes any IncompatibleClassChangeError appear inside
            // the outer try. A SecurityException, which is thrown without location permission, is
            // swallowed so that the client is still created.
            try { fused.getLastLocation(); } catch (SecurityException ignored) { }
            return new FusedLocationApiClient(fused);
        } catch (IncompatibleClassChangeError ignored) {
            // fall back when the fused client cannot be used
            return new LegacyLocationApi(context, new ProviderDetails());
        }
    }
}
