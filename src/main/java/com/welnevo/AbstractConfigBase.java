/*
 * Empty abstract base class with only a public no-argument constructor and no state.
 */
package com.welnevo;

public abstract class AbstractConfigBase {

    public AbstractConfigBase() {
    }
}
