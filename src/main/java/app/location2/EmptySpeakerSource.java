/*
 * Stateless SpeakerSource with no members of its own, shared through one INSTANCE.
 */
package app.location2;

public final class EmptySpeakerSource implements SpeakerSource {
    public static final EmptySpeakerSource INSTANCE = new EmptySpeakerSource();
}
