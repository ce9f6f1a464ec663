/*
 * Holds three fixed integer ids as named constants in an abstract class.
 */
package resources2;

public abstract class LayoutIds {
    public static final int firstId = 2130968673;
    public static final int secondId = 2130969536;
    public static final int thirdId = 2130969841;
};
