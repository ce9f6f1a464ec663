package com.welnevo;

/**
 * The parts of the SDK's remote configuration its collectors read.
 */
public final class RemoteConfig {
    public final ServiceConfig serviceConfig;

    public RemoteConfig(ServiceConfig serviceConfig) {
        this.serviceConfig = serviceConfig;
    }
}
