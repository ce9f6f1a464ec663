/*
 * An IllegalStateException subclass, final and unchecked, that adds no fields or methods.
 */
package app.errors3;

public final class ClosedStateException extends IllegalStateException {
}
