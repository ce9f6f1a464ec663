/*
 * Unchecked IllegalStateException subtype adding no fields, messages or constructors.
 */
package app.location2;

public final class SpeakerStateException extends IllegalStateException {}
