/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.welnevo;

public final class ConnectivityHelper {}
