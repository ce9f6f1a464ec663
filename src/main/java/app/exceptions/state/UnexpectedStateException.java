/*
 * IllegalStateException subtype with no fields or constructors of its own.
 */
package app.exceptions.state;

public final class UnexpectedStateException extends IllegalStateException {
}
