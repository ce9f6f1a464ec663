/*
 * Empty abstract base class that declares no fields or methods.
 */
package com.welnevo;

public abstract class AbstractDataHolder {}
