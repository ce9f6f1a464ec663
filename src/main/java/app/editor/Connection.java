package app.editor;

import app.db2.Mode;

import entity.Entity;

/** A row of the elvatro SDK's {@code connections} table (AppDbSchemaDelegate), in its column order. */
public final class Connection extends Entity {
    public final long abandonedInlinePlayback;
    public final String adjust;
    public final long allowReload;
    public final String accessory;
    public final String colorizeFilter;
    public final String impressed;
    public final long accesses;
    public final boolean alreadyAllocated;
    public final Mode animatedTitles;
    public final String textToVideo;

    public Connection(long abandonedInlinePlayback, String adjust, long allowReload, String accessory, String colorizeFilter, String impressed, long accesses, boolean alreadyAllocated, Mode animatedTitles, String textToVideo) {
        this.abandonedInlinePlayback = abandonedInlinePlayback;
        this.adjust = adjust;
        this.allowReload = allowReload;
        this.accessory = accessory;
        this.colorizeFilter = colorizeFilter;
        this.impressed = impressed;
        this.accesses = accesses;
        this.alreadyAllocated = alreadyAllocated;
        this.animatedTitles = animatedTitles;
        this.textToVideo = textToVideo;
    }
}
