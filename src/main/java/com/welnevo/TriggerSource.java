package com.welnevo;

/**
 * Where a job's run was triggered from; jobs default to BACKGROUND (JobDefaults).
 */
public enum TriggerSource {
    BACKGROUND
}
