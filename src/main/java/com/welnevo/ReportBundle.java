/*
 * Holds a NetworkConfig, RuleMatcher and ConfigStore2 in public final fields set only by the
 * constructor.
 */
package com.welnevo;

public final class ReportBundle {
    public final NetworkConfig metrics;
    public final RuleMatcher snapshot;
    public final ConfigStore2 sender;
    public ReportBundle(NetworkConfig metrics, RuleMatcher snapshot, ConfigStore2 sender) {
        this.metrics = metrics;
        this.snapshot = snapshot;
        this.sender = sender;
    }
}
