/*
 * Declares a final IllegalStateException subtype with no extra members.
 */
package db.cipher;

public final class ClosedStateException extends IllegalStateException {
}
