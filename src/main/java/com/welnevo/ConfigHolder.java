/*
 * Wraps a single service-state mapper that is supplied at construction.
 */
package com.welnevo;

public final class ConfigHolder {

    public final ServiceStateMapper store;

    public ConfigHolder(ServiceStateMapper store) {
        this.store = store;
    }

}
