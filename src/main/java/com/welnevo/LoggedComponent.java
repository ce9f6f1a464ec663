package com.welnevo;

/**
 * A part of a test that writes to the test's event log.
 */
public abstract class LoggedComponent {
    public final EventLogger logger;

    protected LoggedComponent(EventLogger logger) {
        this.logger = logger;
    }
}
