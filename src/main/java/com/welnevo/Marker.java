/*
 * Declares an empty interface with no methods to implement.
 */
package com.welnevo;

public interface Marker {
}
