package com.welnevo;

/**
 * Service-state settings: name is the field of the service state's dump that gives the signal
 * level.
 */
public final class ServiceConfig {
    public final String name;

    public ServiceConfig(String name) {
        this.name = name;
    }
}
