/*
 * Declares an empty abstract base type with no members.
 */
package com.welnevo;

public abstract class TestBase {
}
