package com.welnevo;

/**
 * Holds the SDK's current remote configuration.
 */
public interface ConfigStore2 {
    RemoteConfig getConfig();
}
