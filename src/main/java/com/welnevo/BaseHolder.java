/*
 * Declares an empty abstract class with no fields or methods to inherit.
 */
package com.welnevo;

public abstract class BaseHolder {
}
