package app.media2;

import app.db2.Mode;

import entity.Entity;

/** A row of the elvatro SDK's {@code alternate} table (AppDbSchemaDelegate), in its column order. */
public final class PlaybackEntry extends Entity {
    public final long createdAt;
    public final int version;
    public final String title;
    public final long size;
    public final long duration;
    public final String url;
    public final boolean enabled;
    public final Mode mode;

    public PlaybackEntry(long createdAt, int version, String title, long size, long duration, String url, boolean enabled, Mode mode) {
        this.createdAt = createdAt;
        this.version = version;
        this.title = title;
        this.size = size;
        this.duration = duration;
        this.url = url;
        this.enabled = enabled;
        this.mode = mode;
    }
}
