/*
 * A ForwardingPageStore built around a SpeakerDaoImpl, which it also keeps in the public error
 * field for direct access.
 */
package app.exceptions.wrapped;

import app.forward.ForwardingPageStore;
import app.location2.SpeakerDaoImpl;

public final class WrappedErrorException extends ForwardingPageStore {
    public final SpeakerDaoImpl error;

    public WrappedErrorException(SpeakerDaoImpl loadState) {
        super(loadState);
        this.error = loadState;
    }
}
