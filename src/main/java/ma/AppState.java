package ma;

/**
 * The host app's last known state, one of the AppStateValue values.
 */
public final class AppState {
    public static volatile int state = AppStateValue.UNKNOWN.value();

    private AppState() {
    }
}
