/*
 * Empty abstract base type holding no state, with only a no-argument constructor.
 */
package com.welnevo;

public abstract class AbstractStateBase {

    public AbstractStateBase() {
    }
}
