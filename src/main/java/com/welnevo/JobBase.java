/*
 * An abstract base with no state or behavior, only a no-argument constructor.
 */
package com.welnevo;

public abstract class JobBase {
    public JobBase() {
    }
}
