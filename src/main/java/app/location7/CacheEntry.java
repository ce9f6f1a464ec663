package app.location7;

import entity.Entity;

import java.util.ArrayList;

/** A row of the elvatro SDK's {@code freeze} table (AppDbSchemaDelegate); attemptLimitReached is stored through IdListConverter. */
public final class CacheEntry extends Entity {
    public final long abandoned;
    public final int cameraError;
    public final ArrayList attemptLimitReached;
    public final long automatic;
    public final long accesses;
    public final String accessory;

    public CacheEntry(long abandoned, int cameraError, ArrayList attemptLimitReached, long automatic, long accesses, String accessory) {
        this.abandoned = abandoned;
        this.cameraError = cameraError;
        this.attemptLimitReached = attemptLimitReached;
        this.automatic = automatic;
        this.accesses = accesses;
        this.accessory = accessory;
    }
}
