/*
 * Empty abstract base class; it declares no fields, constructors or methods of its own.
 */
package com.welnevo;

public abstract class BaseReport {
}
