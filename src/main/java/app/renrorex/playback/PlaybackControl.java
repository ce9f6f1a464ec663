/*
 * Declares the playback queries and commands a controller uses, with positions and durations held
 * as long values.
 */
package app.renrorex.playback;

public interface PlaybackControl {

    int getBufferPercentage();

    boolean getCanPause();

    boolean getCanSeek();

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void pause();

    void seekTo(long position);

    void start();
}
