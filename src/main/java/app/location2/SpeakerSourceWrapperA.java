/*
 * SpeakerSource holding a single SyncSettings set at construction, with no behaviour of its own.
 */
package app.location2;

import app.settings.SyncSettings;

public final class SpeakerSourceWrapperA implements SpeakerSource {
    public final SyncSettings delegate;

    public SpeakerSourceWrapperA(SyncSettings delegate) {
        this.delegate = delegate;
    }
}
