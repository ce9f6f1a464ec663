package com.welnevo;

import java.util.Random;

/**
 * The random source the ICMP test picks its target with.
 */
public final class RandomHolder {
    public static final Random random = new Random();

    private RandomHolder() {
    }
}
