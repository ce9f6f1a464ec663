package com.welnevo;

/**
 * The SDK's dynamically registered receivers, one per key.
 */
public enum ReceiverKey {
    POWER_STATE
}
