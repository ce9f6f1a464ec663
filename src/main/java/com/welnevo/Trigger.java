package com.welnevo;

/**
 * A trigger of SDK tasks, named by the device event it reacts to.
 */
public abstract class Trigger {
    public abstract BatteryTrigger getEvent();
}
