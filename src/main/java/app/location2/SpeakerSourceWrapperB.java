/*
 * Second SpeakerSource of the same shape: only a final SyncSettings reference from its
 * constructor.
 */
package app.location2;

import app.settings.SyncSettings;

public final class SpeakerSourceWrapperB implements SpeakerSource {
    public final SyncSettings delegate;

    public SpeakerSourceWrapperB(SyncSettings delegate) {
        this.delegate = delegate;
    }
}
