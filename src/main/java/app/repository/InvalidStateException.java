/*
 * IllegalStateException subtype with no fields or constructors of its own.
 */
package app.repository;

public final class InvalidStateException extends IllegalStateException {
}
