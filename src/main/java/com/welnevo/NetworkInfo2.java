package com.welnevo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network a measurement runs on, as the platform reports it now.
 */
public final class NetworkInfo2 {
    private final Context context;

    public NetworkInfo2(Context context) {
        this.context = context;
    }

    public int getNetworkType() {
        return NetUtil.getNetworkType(context);
    }

    /** The active network's type name (e.g. WIFI, MOBILE), or "NONE". */
    public String getNetworkName() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "NONE" : info.getTypeName();
    }
}
