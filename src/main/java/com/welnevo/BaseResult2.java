/*
 * Declares an empty abstract base class with no fields or methods of its own.
 */
package com.welnevo;

public abstract class BaseResult2 {
}
