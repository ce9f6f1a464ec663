/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.welnevo;

public abstract class AbstractEventRecord {
}
