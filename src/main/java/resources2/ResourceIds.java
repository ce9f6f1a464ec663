/*
 * Holds two fixed integer ids as named constants in an abstract class.
 */
package resources2;

public abstract class ResourceIds {
    public static final int firstId = 2131165362;
    public static final int secondId = 2131165363;
};
