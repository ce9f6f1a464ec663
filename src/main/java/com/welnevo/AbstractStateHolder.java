/*
 * Declares an empty abstract base type with no state or methods.
 */
package com.welnevo;

public abstract class AbstractStateHolder {
}
