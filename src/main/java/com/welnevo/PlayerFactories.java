/*
 * Groups a TextTarget, a DataProvider and a ProbeConfig supplied together at construction; it has
 * no behavior.
 */
package com.welnevo;

public final class PlayerFactories {
    public final TextTarget settings;
    public final DataProvider provider;
    public final ProbeConfig logger;

    public PlayerFactories(TextTarget settings, DataProvider provider, ProbeConfig logger) {
        this.settings = settings;
        this.provider = provider;
        this.logger = logger;
    }
}
