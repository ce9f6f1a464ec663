/*
 * A single fixed int resource id constant.
 */
package resources3;

public abstract class SingleResourceId {
    public static final int resourceId = 2131100374;
}
