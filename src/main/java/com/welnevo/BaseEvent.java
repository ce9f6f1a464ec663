/*
 * Empty abstract class; having no members, it serves only as a supertype.
 */
package com.welnevo;

public abstract class BaseEvent {
}
