package com.welnevo;

/**
 * What a ServiceStateMapper reads signal values with.
 */
public final class SignalConfig {
    public final ServiceStateParser signalParser;
    public final FeatureFlags2 featureFlags;
    public final SignalLevelCalculator levelCalculator;

    public SignalConfig(ServiceStateParser signalParser, FeatureFlags2 featureFlags, SignalLevelCalculator levelCalculator) {
        this.signalParser = signalParser;
        this.featureFlags = featureFlags;
        this.levelCalculator = levelCalculator;
    }
}
