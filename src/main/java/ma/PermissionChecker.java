package ma;

/**
 * Whether SDK settings may be written while the SDK is not enabled: only once the user has given
 * consent.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean isAllowed() {
        return ConsentState.consentGiven;
    }
}
