/*
 * Turns an Android WCDMA cell identity into a JSON object, gating each version-dependent field on
 * checks from the injected flags; convert casts its argument and delegates to toJson, and any
 * exception is rethrown unchecked.
 */
package com.welnevo;

import android.telephony.CellIdentityWcdma;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WcdmaCellSerializer implements ReportSource {

    public final FeatureFlags2 flags;

    public WcdmaCellSerializer(FeatureFlags2 featureFlags) {
        this.flags = featureFlags;
    }

    @Override
    public final Object convert(Object obj) {
        // An argument that is not a CellIdentityWcdma makes this cast throw ClassCastException.
        return toJson((CellIdentityWcdma) obj);
    }

    public final JSONObject toJson(CellIdentityWcdma wcdma) {
        try {
            JSONObject json = new JSONObject();

            json.put("type", "wcdma");
            // Below API 28 only the integer getter is used, so it is converted to keep "mcc" a
            // string in both branches.
            json.putOpt("mcc", flags.isApi28OrAbove() ?
                    wcdma.getMccString() : String.valueOf(wcdma.getMcc()));
            json.putOpt("mnc", flags.isApi28OrAbove() ?
                    wcdma.getMncString() : String.valueOf(wcdma.getMnc()));
            json.put("cid", wcdma.getCid());
            // putOpt skips null values, so unsupported fields are left out rather than written.
            json.putOpt("uarfcn", flags.isApi24OrAbove() ?
                    wcdma.getUarfcn() : null);
            json.putOpt("lac", flags.supportsLacAndPsc() ?
                    wcdma.getLac() : null);
            json.putOpt("psc", flags.supportsLacAndPsc() ?
                    wcdma.getPsc() : null);
            Iterable<String> additionalPlmnsIterable = flags.isApi30OrAbove() ?
                    wcdma.getAdditionalPlmns() : null;
            // Stays null when PLMNs can't be read, omitting the key instead of writing an empty
            // array.
            JSONArray additionalPlmns = null;
            if (additionalPlmnsIterable != null) {
                additionalPlmns = new JSONArray();
                for (String additionalPlmn : additionalPlmnsIterable) {
                    additionalPlmns.put(additionalPlmn);
                }
            }
            json.putOpt("additional_plmns", additionalPlmns);
            return json;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
