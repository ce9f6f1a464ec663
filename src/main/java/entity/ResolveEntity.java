package entity;

import app.db2.Mode;

/** A row of the elvatro SDK's {@code resolve} table (AppDbSchemaDelegate); animated_titles is stored as the Mode's value. */
public final class ResolveEntity extends Entity {
    private final long abandonedInlinePlayback;
    private final String adjust;
    private final long allowReload;
    private final long accesses;
    private final String accessory;
    private final boolean alreadyAllocated;
    private final Mode animatedTitles;

    public ResolveEntity(long abandonedInlinePlayback, String adjust, long allowReload, long accesses, String accessory, boolean alreadyAllocated, Mode animatedTitles) {
        this.abandonedInlinePlayback = abandonedInlinePlayback;
        this.adjust = adjust;
        this.allowReload = allowReload;
        this.accesses = accesses;
        this.accessory = accessory;
        this.alreadyAllocated = alreadyAllocated;
        this.animatedTitles = animatedTitles;
    }

    public final long getAbandonedInlinePlayback() { return abandonedInlinePlayback; }
    public final String getAdjust() { return adjust; }
    public final long getAllowReload() { return allowReload; }
    public final long getAccesses() { return accesses; }
    public final String getAccessory() { return accessory; }
    public final boolean getAlreadyAllocated() { return alreadyAllocated; }
    public final Mode getAnimatedTitles() { return animatedTitles; }
}
