/*
 * Abstract base; the int constructor discards its marker and calls this().
 */
package app.db2;

public abstract class BaseSingleton {

    public BaseSingleton() {
    }

    public BaseSingleton(int marker) {
        this();
    }
}
