/*
 * Exposes one shared Object instance that is compared by identity as a sentinel.
 */
package app.serialization2;

public abstract class UndefinedSentinel {
    private static final Object UNDEFINED = new Object();

    public static final Object getUndefined() { return UNDEFINED; }
}
