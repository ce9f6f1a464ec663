package entity;

import app.db2.Mode;
import app.location7.StatusEntry;

import java.util.ArrayList;

/** A row of the elvatro SDK's {@code idempotent} table (AppDbSchemaDelegate). */
public final class IdempotentEntity extends Entity {
    public final long abandonedInlinePlayback;
    public final String adjust;
    public final long allowReload;
    public final long accesses;
    public final String accessory;
    public final boolean alreadyAllocated;
    public final Mode animatedTitles;
    public final ArrayList<StatusEntry> addComment;

    public IdempotentEntity(long abandonedInlinePlayback, String adjust, long allowReload, long accesses, String accessory, boolean alreadyAllocated, Mode animatedTitles, ArrayList<StatusEntry> addComment) {
        this.abandonedInlinePlayback = abandonedInlinePlayback;
        this.adjust = adjust;
        this.allowReload = allowReload;
        this.accesses = accesses;
        this.accessory = accessory;
        this.alreadyAllocated = alreadyAllocated;
        this.animatedTitles = animatedTitles;
        this.addComment = addComment;
    }
}
