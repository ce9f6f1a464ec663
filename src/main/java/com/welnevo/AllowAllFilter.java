/*
 * Implements Filter so that every string, null included, is accepted.
 */
package com.welnevo;

public final class AllowAllFilter implements Filter {
    @Override
    public final boolean accepts(String str) {
        return true;
    }
}
