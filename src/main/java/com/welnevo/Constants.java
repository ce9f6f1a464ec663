/*
 * Sets a shared buffer size of 2 × 2^20 = 2,097,152 bytes.
 */
package com.welnevo;

public interface Constants {

    int BUFFER_SIZE_BYTES = ((int) Math.pow(2.0d, 20.0d)) * 2;
}
