package savedstate;

/**
 * <summary>[ViewTagIds] - Class</summary>
 * <remarks>Utility class for use with setting tag of views.</remarks>
 */

public abstract class ViewTagIds {
    public static final int savedStateTagId;

    static {
        // Assigned in a static block, so this is not a compile-time constant and is not inlined
        // into callers.
        savedStateTagId = 2131363143;
    }
}
