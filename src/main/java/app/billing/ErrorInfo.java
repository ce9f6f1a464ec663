/*
 * Immutable pair of a response code and a debug message, with no accessors.
 */
package app.billing;

public final class ErrorInfo {

	private final int responseCode;
	private final String debugMessage;


	public ErrorInfo(int responseCode, String debugMessage) {
		this.responseCode = responseCode;
		this.debugMessage = debugMessage;
	}
}
