/*
 * A DrawnCallback for TextTarget in which every method does nothing.
 */
package app.listener;

import app.config.DrawnCallback;

import targets.TextTarget;

final public class EmptyListener implements DrawnCallback<TextTarget> {
    /**
     * The given listener is discarded and never stored.
     */
    @Override
    public void setListener(TextTarget listener) {
        // empty configuration.
    }

    @Override
    public void clear() {
        // empty configuration.
    }
}
