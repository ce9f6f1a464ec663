/*
 * Builds a bandwidth meter whose kind is chosen by the configured bandwidthMeterType. Types 1 and
 * 2 use the w6.s_2.b_2 builder, with type 2 also passing per-key bitrate estimates. Type 3 builds
 * a BandwidthEstimateFactory from a map of keyed estimates, and any other value uses the builder
 * with nothing set. buildSource makes a new instance on each call.
 */
package com.welnevo;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;

public final class NetworkMeterFactory {
    public final Application application;
    public final NetworkConfig2 config;
    public final VersionInfo settings;
    public final EventCallback callback;

    public final int mode;

    public NetworkMeterFactory(Application application, NetworkConfig2 config, VersionInfo settings, EventCallback callback) {
        this.application = application;
        this.config = config;
        this.settings = settings;
        this.callback = callback;

        // Read once here, so changing config.bandwidthMeterType afterwards does not change which
        // branch buildSource takes.
        mode = config.bandwidthMeterType;
    }

    public final w6.f_2 buildSource() {
        w6.f_2 build;
        switch (mode) {
            case 1:
                w6.s_2.b_2 builder = new w6.s_2.b_2(application);
                // Mode 1 passes only the initial estimate and the sliding window weight, with no
                // per-key values.
                builder.d(config.initialBitrateEstimate);
                builder.e(config.slidingWindowMaxWeight);
                build = builder.a();
                break;
            case 2:
                w6.s_2.b_2 builder2 = new w6.s_2.b_2(application);
                builder2.d(config.initialBitrateEstimate);
                builder2.e(config.slidingWindowMaxWeight);
                // Keys 0, 1, 6, 7 and 8 all get the initial estimate, while keys 2 to 5 get the
                // wifi, 2G, 3G and 4G estimates, the same pairs case 3 puts in its map.
                builder2.c(0, config.initialBitrateEstimate);
                builder2.c(1, config.initialBitrateEstimate);
                builder2.c(6, config.initialBitrateEstimate);
                builder2.c(7, config.initialBitrateEstimate);
                builder2.c(8, config.initialBitrateEstimate);
                builder2.c(2, config.wifiBitrateEstimate);
                builder2.c(3, config.bitrateEstimate2g);
                builder2.c(4, config.bitrateEstimate3g);
                builder2.c(5, config.bitrateEstimate4g);
                // Below version code 2014000 one 5G estimate goes under key 9; at or above it, key
                // 9 gets the SA estimate and key 10 the NSA estimate.
                if (VersionInfo.getVersionCode() < 2014000) {
                    builder2.c(9, config.bitrateEstimate5g);
                } else {
                    builder2.c(9, config.bitrateEstimate5gSa);
                    builder2.c(10, config.bitrateEstimate5gNsa);
                }
                build = builder2.a();
                break;
            case 3:
                Context applicationContext;
                // A null application gives a null context instead of throwing.
                if (application == null) {
                    applicationContext = null;
                } else {
                    applicationContext = application.getApplicationContext();
                }
                HashMap<Integer, Long> hashMap = new HashMap<>();
                com.welnevo.Clock systemClock = com.welnevo.Clock.DEFAULT;
                long initialEstimate = config.initialBitrateEstimate;
                for (Integer num : hashMap.keySet()) {
                    hashMap.put(num, initialEstimate);
                }
                int maxWeight = config.slidingWindowMaxWeight;
                long wifiEstimate = config.wifiBitrateEstimate;
                // Keys 2 to 5 and 9 to 11 each get their configured estimate; with
                // wifiBitrateEstimate 1000000, key 2 maps to 1000000.
                hashMap.put(2, wifiEstimate);
                long estimate2g = config.bitrateEstimate2g;
                hashMap.put(3, estimate2g);
                long estimate3g = config.bitrateEstimate3g;
                hashMap.put(4, estimate3g);
                long estimate4g = config.bitrateEstimate4g;
                hashMap.put(5, estimate4g);
                long estimate5gSa = config.bitrateEstimate5gSa;
                hashMap.put(9, estimate5gSa);
                long estimate5gNsa = config.bitrateEstimate5gNsa;
                hashMap.put(10, estimate5gNsa);
                long estimateType11 = config.bitrateEstimateNetworkType11;
                hashMap.put(11, estimateType11);
                EventCallback eventCallback = callback;
                // The factory receives the context, this map, the window weight, the default
                // clock, a true flag and the event callback.
                build = new BandwidthEstimateFactory(applicationContext, hashMap, maxWeight, systemClock, true, eventCallback);
                break;
            default:
                // Any mode outside 1 to 3, for example 0, builds from the application alone with
                // no estimates or weight.
                w6.s_2.b_2 builder3 = new w6.s_2.b_2(application);
                build = builder3.a();
                break;
        }
        return build;
    }
}
