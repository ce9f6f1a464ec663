/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.welnevo;

public abstract class AbstractEventSource {
}
