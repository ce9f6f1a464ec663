/*
 * Holds one ProbeConfig reference, set at construction and exposed as a final field.
 */
package com.welnevo;

public final class ProbeConfigHolder {
    public final ProbeConfig config;

    public ProbeConfigHolder(ProbeConfig config) {
        this.config = config;
    }
}
