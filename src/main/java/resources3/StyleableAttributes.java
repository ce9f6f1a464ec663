/*
 * Holds a fixed 23-entry int array of attribute ids and six index constants, 8 through 13, each a
 * valid position in that array.
 */
package resources3;

public abstract class StyleableAttributes {
    public static final int[] attributes = new int[]{16842766,
            2130968733, 2130968734, 2130968765, 2130969099, 2130969115, 2130969150, 2130969151,
            2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969225,
            2130969238, 2130969726, 2130969911, 2130969945, 2130969977, 2130969980, 2130969989,
            2130970267};
    /**
     * attributes[8] is 2130969152, and the constants run consecutively up to attributes[13].
     */
    public static final int attrIndex8 = 8;
    public static final int attrIndex9 = 9;
    public static final int attrIndex10 = 10;
    public static final int attrIndex11 = 11;
    public static final int attrIndex12 = 12;
    public static final int attrIndex13 = 13;
}
