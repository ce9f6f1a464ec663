/*
 * Exposes a default trigger taken from the job defaults' priority constant.
 */
package com.welnevo;

public abstract class DefaultSinkHolder {

    public static final TriggerSource DEFAULT_TRIGGER = JobDefaults.DEFAULT_PRIORITY;
}
