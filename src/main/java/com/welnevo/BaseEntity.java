/*
 * Empty abstract base type with no fields or methods of its own.
 */
package com.welnevo;

public abstract class BaseEntity {
}
