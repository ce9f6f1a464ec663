package model;

import app.db2.Mode;

import entity.Entity;

/** A row of the elvatro SDK's {@code interval} table (AppDbSchemaDelegate). */
public final class Interval extends Entity {
    public final long abandonedInlinePlayback;
    public final String adjust;
    public final long allowReload;
    public final String renamedFrom;
    public final String param;
    public final long accesses;
    public final String accessory;
    public final boolean alreadyAllocated;
    public final Mode animatedTitles;

    public Interval(long abandonedInlinePlayback, String adjust, long allowReload, String renamedFrom, String param, long accesses, String accessory, boolean alreadyAllocated, Mode animatedTitles) {
        this.abandonedInlinePlayback = abandonedInlinePlayback;
        this.adjust = adjust;
        this.allowReload = allowReload;
        this.renamedFrom = renamedFrom;
        this.param = param;
        this.accesses = accesses;
        this.accessory = accessory;
        this.alreadyAllocated = alreadyAllocated;
        this.animatedTitles = animatedTitles;
    }
}
