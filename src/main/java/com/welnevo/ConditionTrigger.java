/*
 * Base for triggers that keep one connection monitor and decide, for each connection event,
 * whether they match.
 */
package com.welnevo;

public abstract class ConditionTrigger extends BaseTrigger {

    public final ConnectionMonitor2 monitor;

    public ConditionTrigger(ConnectionMonitor2 monitor) {
        this.monitor = monitor;
    }

    public abstract boolean matches(ConnectionEvent connectionEvent);

}
