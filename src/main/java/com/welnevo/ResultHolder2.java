/*
 * Holds a single Logger reference, set once at construction.
 */
package com.welnevo;

public final class ResultHolder2 {

    public final Logger output;

    public ResultHolder2(Logger output) {
        this.output = output;
    }
}
