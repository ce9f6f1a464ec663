package com.welnevo;

import java.util.Locale;

/**
 * A ping command line in pieces; each set piece starts with its own space.
 */
public final class ShellCommand {
    public String path = "";
    public String countOption = "";
    public String timeoutOption = "";
    public String intervalOption = "";
    public String extraOption;
    public String sizeOption = "";
    public String arguments = "";

    /** Sets the options of a ping from an ICMP test's config. */
    public static final class Builder {
        public final ShellCommand command = new ShellCommand();

        /** -c count, -w deadline in whole seconds, -i interval in seconds, the extra arguments, -s size. */
        public Builder configure(IcmpTestConfig config) {
            command.countOption = " -c " + config.getTestCount();
            command.timeoutOption = " -w " + Math.max(1L, config.getTestTimeoutMs() / 1000L);
            command.intervalOption = String.format(Locale.ENGLISH, " -i %.1f", config.getTestPeriodSeconds());
            String extra = config.getTestArguments();
            command.extraOption = extra == null || extra.trim().isEmpty() ? null : " " + extra.trim();
            command.sizeOption = " -s " + config.getTestSizeBytes();
            return this;
        }
    }
}
