package com.welnevo;

/**
 * Decides whether a named item is taken.
 */
public interface Filter {
    boolean accepts(String str);
}
