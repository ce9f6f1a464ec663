/*
 * Holds one Logger reference, named settingsStore, set at construction.
 */
package com.welnevo;

public final class CellConfigHolder {

    public final Logger settingsStore;

    public CellConfigHolder(Logger settingsStore) {
        this.settingsStore = settingsStore;
    }

}
