package model;

import entity.Entity;

/** A row of the elvatro SDK's {@code recorder} table (AppDbSchemaDelegate). */
public final class Identifiable extends Entity {
    public final long abandoned;
    public final long backed;
    public final long accesses;
    public final boolean topEdge;
    public final String accessory;

    public Identifiable(long abandoned, long backed, long accesses, boolean topEdge, String accessory) {
        this.abandoned = abandoned;
        this.backed = backed;
        this.accesses = accesses;
        this.topEdge = topEdge;
        this.accessory = accessory;
    }
}
