/*
 * Declares an unchecked state exception adding nothing to IllegalStateException.
 */
package app.state;

public final class ExportStateException extends IllegalStateException {
}
