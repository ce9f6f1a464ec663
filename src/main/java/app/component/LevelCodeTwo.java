/*
 * Singleton LocationProvider whose value is 2, built through the two-argument constructor.
 */
package app.component;

public final class LevelCodeTwo extends LocationProvider {
    public static final LevelCodeTwo INSTANCE = new LevelCodeTwo();

    public LevelCodeTwo() {
        super(2, 0);
    }
}
