/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.welnevo;

public abstract class AbstractConfigProvider {
}
