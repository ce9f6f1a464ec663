/*
 * Holds one VersionInfo reference, fixed at construction.
 */
package com.welnevo;

public final class SettingsHolder {
    public final VersionInfo settings;

    public SettingsHolder(VersionInfo settings) {
        this.settings = settings;
    }
}
