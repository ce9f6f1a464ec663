/*
 * Marker interface without methods, implemented by the speaker source classes.
 */
package app.location2;

public interface SpeakerSource {}
