/*
 * Empty abstract base type with no members or behavior of its own.
 */
package com.welnevo;

public abstract class BaseMarker {
}
