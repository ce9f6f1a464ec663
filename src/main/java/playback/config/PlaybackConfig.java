package playback.config;

/** The foreground column group of an expand row (columns foreground*). */
public final class PlaybackConfig {
    public final boolean autoPlay;
    public final boolean loop;
    public final long bufferMs;
    public final boolean muted;
    public final long startMs;
    public final long endMs;
    public final long durationMs;
    public final int retries;
    public final long seekMs;
    public final int quality;
    public final float volume;
    public final long bitrate;
    public final String label;
    public final long sessionId;

    public PlaybackConfig(boolean autoPlay, boolean loop, long bufferMs, boolean muted, long startMs, long endMs, long durationMs, int retries, long seekMs, int quality, float volume, long bitrate, String label, long sessionId) {
        this.autoPlay = autoPlay;
        this.loop = loop;
        this.bufferMs = bufferMs;
        this.muted = muted;
        this.startMs = startMs;
        this.endMs = endMs;
        this.durationMs = durationMs;
        this.retries = retries;
        this.seekMs = seekMs;
        this.quality = quality;
        this.volume = volume;
        this.bitrate = bitrate;
        this.label = label;
        this.sessionId = sessionId;
    }
}
