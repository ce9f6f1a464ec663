/*
 * An unchecked, final IllegalStateException subclass that adds no fields, constructors or methods.
 */
package app.errors3;

public final class InvalidStateException extends IllegalStateException {
}
