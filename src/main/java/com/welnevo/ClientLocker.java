/*
 * Empty final class with no members, so its instances carry no state.
 */
package com.welnevo;

public final class ClientLocker {
}
