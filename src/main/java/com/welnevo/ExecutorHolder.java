/*
 * Keeps only the given executor. The constructor accepts the other arguments but does not store
 * them.
 */
package com.welnevo;

import java.util.LinkedList;
import java.util.concurrent.Executor;

public final class ExecutorHolder {

    public final Executor executor;

    public ExecutorHolder(String name, Executor executor, Clock clock, ConfigStore2 configStore, AppStateHelper targetingConfigPreferences, JobDao db, Logger logger) {
        this.executor = executor;
        new LinkedList();
    }
}
