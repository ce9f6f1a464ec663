package com.welnevo;

/**
 * One run of the ICMP test: its config, the maker of its progress thread, the test it reports its
 * result to and the test it reports errors through.
 */
public final class TestSession {
    public final IcmpTestConfig config;
    public final ProgressReporter progressReporter;
    public PingTracerouteTest pingTest;
    public AbstractTest reporter;

    public TestSession(IcmpTestConfig config, ProgressReporter progressReporter) {
        this.config = config;
        this.progressReporter = progressReporter;
    }
}
