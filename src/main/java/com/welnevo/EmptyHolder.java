package com.welnevo;

/**
 * Final class with no members.
 */
public final class EmptyHolder {
}
