/*
 * Exposes BACKGROUND as the shared default TriggerSource constant.
 */
package com.welnevo;

public abstract class JobDefaults {
    public static final TriggerSource DEFAULT_PRIORITY = TriggerSource.BACKGROUND;
}
