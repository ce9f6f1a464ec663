/*
 * Empty abstract base class with no fields or methods; being abstract, it cannot be instantiated
 * directly.
 */
package com.welnevo;

public abstract class BaseSignal {
}
