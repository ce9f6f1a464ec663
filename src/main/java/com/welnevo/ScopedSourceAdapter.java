/*
 * LoggedComponent that also keeps a reference to an AbstractTest passed in at construction.
 */
package com.welnevo;

public final class ScopedSourceAdapter extends LoggedComponent {

    public final AbstractTest scope;

    public ScopedSourceAdapter(AbstractTest scope, EventLogger logger) {
        super(logger);
        this.scope = scope;
    }
}
