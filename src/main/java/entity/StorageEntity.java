package entity;

/** A row of the elvatro SDK's {@code storage} table (AppDbSchemaDelegate), in its column order. */
public final class StorageEntity extends Entity {
    public final long abandonedInlinePlayback;
    public final long accesses;
    public final String abandoning;
    public final String capabilities;
    public final Integer center;
    public final String deadline;
    public final Long pinchOpen;
    public final long stockPhotos;
    public final long insecure;
    public final boolean integration;
    public final String studio;
    public final boolean alreadyAllocated;
    public final String accessory;

    public StorageEntity(long abandonedInlinePlayback, long accesses, String abandoning, String capabilities, Integer center, String deadline, Long pinchOpen, long stockPhotos, long insecure, boolean integration, String studio, boolean alreadyAllocated, String accessory) {
        this.abandonedInlinePlayback = abandonedInlinePlayback;
        this.accesses = accesses;
        this.abandoning = abandoning;
        this.capabilities = capabilities;
        this.center = center;
        this.deadline = deadline;
        this.pinchOpen = pinchOpen;
        this.stockPhotos = stockPhotos;
        this.insecure = insecure;
        this.integration = integration;
        this.studio = studio;
        this.alreadyAllocated = alreadyAllocated;
        this.accessory = accessory;
    }
}
