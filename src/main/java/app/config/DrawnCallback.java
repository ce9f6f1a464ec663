/*
 * Generic contract pairing a clear operation with setting a listener of type T.
 */
package app.config;

public interface DrawnCallback<T> {
    void clear();

    void setListener(T drawnListener);
}
