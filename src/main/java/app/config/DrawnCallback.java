/*
 * Contract for an object that can be cleared and given a DrawnListener.
 */
package app.config;

import app.listener.DrawnListener;

public interface DrawnCallback {
    void clear();

    void setListener(DrawnListener drawnListener);
}
