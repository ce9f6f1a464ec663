/*
 * Declares an abstract base type that has no members at all.
 */
package com.welnevo;

public abstract class AbstractSignalRecord {
}
