/*
 * Empty abstract base type with no fields or methods, so subclasses inherit nothing from it.
 */
package com.welnevo;

public abstract class BaseTask2 {
}
