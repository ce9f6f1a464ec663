package com.welnevo;

/**
 * Where a UDP job reports errors it does not expect.
 */
public final class JobDiagnostics {
    public final ErrorHandler logger;

    public JobDiagnostics(ErrorHandler logger) {
        this.logger = logger;
    }
}
