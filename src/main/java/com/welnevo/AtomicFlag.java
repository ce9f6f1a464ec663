/*
 * Holds one boolean, initially false, that callers share and update atomically.
 */
package com.welnevo;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlag {
    public final AtomicBoolean flag = new AtomicBoolean(false);
}
