/*
 * Singleton LocationProvider whose value is 0, built through the two-argument constructor.
 */
package app.component;

public final class LevelCodeZero extends LocationProvider {
    public static final LevelCodeZero INSTANCE = new LevelCodeZero();

    public LevelCodeZero() {
        super(0, 0);
    }
}
