/*
 * Immutable holder grouping a ServiceSource, a Converter and a DatabaseTable, stored as passed
 * with no null checks.
 */
package com.welnevo;

public final class ServiceBundle {
    public final DatabaseTable options;
    public final Converter converter;
    public final ServiceSource source;

    public ServiceBundle(ServiceSource source, Converter converter, DatabaseTable options) {
        this.source = source;
        this.converter = converter;
        this.options = options;
    }
}
