/*
 * Creates a new, empty NetworkCapabilities instance on each call.
 */
package com.welnevo;

import android.net.NetworkCapabilities;

public abstract class NetworkCapabilitiesFactory {
    public static NetworkCapabilities create() {
        return new NetworkCapabilities();
    }
}
