/*
 * Holds one integer resource identifier, assigned once in the static initializer.
 */
package app.resources2;

public abstract class ResourceIdsOne {
    public static final int resourceId;

    static {
        resourceId = 2131296260;
    }
}
