/*
 * Declares a single check reporting whether an implementation is ready.
 */
package app.renrorex.playback;

public interface Readiness {
    boolean isReady();
}
