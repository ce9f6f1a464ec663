/*
 * Subtype of IllegalArgumentException with no message or extra fields.
 */
package app.component;

public final class InvalidInputException extends IllegalArgumentException {
}
