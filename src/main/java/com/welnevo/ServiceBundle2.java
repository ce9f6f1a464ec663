/*
 * Holds a ConfigStore2, a ProbeConfigHolder and a KeyValueStore together as one immutable group;
 * each field is set once in the constructor.
 */
package com.welnevo;

public final class ServiceBundle2 {
    public final ConfigStore2 telephonyCollector;
    public final ProbeConfigHolder connectionCollector;
    public final KeyValueStore locationCollector;

    public ServiceBundle2(ConfigStore2 configStore2, ProbeConfigHolder probeConfigHolder, KeyValueStore keyValueStore) {
        this.telephonyCollector = configStore2;
        this.connectionCollector = probeConfigHolder;
        this.locationCollector = keyValueStore;
    }
}
