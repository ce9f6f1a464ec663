/*
 * Bundles a NetworkState, ThreadGuard and ProgressReporter fixed at construction with two mutable
 * TransferState fields that stay null until assigned.
 */
package com.welnevo;

public final class ConfigHolder2 {

    public final NetworkState config;
    public final ThreadGuard resolver;
    public final ProgressReporter cache;
    public TransferState downloadState;
    public TransferState uploadState;

    public ConfigHolder2(NetworkState config, ThreadGuard resolver,
                         ProgressReporter cache) {
        this.config = config;
        this.resolver = resolver;
        this.cache = cache;
    }

}
