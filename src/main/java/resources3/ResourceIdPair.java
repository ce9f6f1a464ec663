/*
 * Two fixed int resource id constants with consecutive values.
 */
package resources3;

public abstract class ResourceIdPair {
    public static final int firstId = 2131231141;
    public static final int secondId = 2131231142;
}
