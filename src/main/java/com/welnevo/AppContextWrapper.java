/*
 * Pairs a SpeedTestTask with NetworkStateReporter, whose constructor receives the EventLogger
 * argument.
 */
package com.welnevo;

public final class AppContextWrapper extends NetworkStateReporter {
    public final SpeedTestTask appContext;

    public AppContextWrapper(SpeedTestTask appContext, EventLogger eventBus) {
        super(eventBus);
        this.appContext = appContext;
    }
}
