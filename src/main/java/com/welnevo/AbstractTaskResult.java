/*
 * Declares an abstract base type with no members or behavior.
 */
package com.welnevo;

public abstract class AbstractTaskResult {
}
