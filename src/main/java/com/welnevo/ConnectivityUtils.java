package com.welnevo;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * What the ICMP test asks about the network it runs on.
 */
public final class ConnectivityUtils {
    private ConnectivityUtils() {
    }

    public static boolean isOnWifi(Context context) {
        return context != null && NetUtil.getNetworkType(context) == ConnectivityManager.TYPE_WIFI;
    }
}
