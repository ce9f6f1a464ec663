/*
 * Abstract runner holding a config store and clock, with a settable name and start and stop
 * operations.
 */
package com.welnevo;

public abstract class TestRunner {
    public final ConfigStore2 owner;
    public final Clock store;

    public TestRunner(ConfigStore2 owner, Clock store) {
        this.owner = owner;
        this.store = store;
    }

    public abstract String getName();

    public abstract void setName(String str);

    public abstract void start();

    public abstract void stop();
}
