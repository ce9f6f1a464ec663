/*
 * Holds one int constant, LAYOUT_ID, assigned in a static initializer.
 */
package resources;

public abstract class ResourceIds {
    public static final int LAYOUT_ID;

    static {
        LAYOUT_ID = 2131296262;
    }
}
