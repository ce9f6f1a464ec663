/*
 * Singleton LocationProvider whose value is 1, built through the two-argument constructor.
 */
package app.component;

public final class LevelCodeOne extends LocationProvider {
    public static final LevelCodeOne INSTANCE = new LevelCodeOne();

    public LevelCodeOne() {
        super(1, 0);
    }
}
