/*
 * Groups four collaborators, a BackgroundConfig, PermissionGate, NetworkSnapshotStore and
 * FeatureFlags2, into public final fields assigned once in the constructor, so one reference
 * carries all four.
 */
package com.welnevo;

public final class ReceiverDependencies {

    public final BackgroundConfig serviceRegistry;
    public final PermissionGate permissionChecker;
    public final NetworkSnapshotStore networkSnapshotStore;
    public final FeatureFlags2 deviceInfo;

    public ReceiverDependencies(BackgroundConfig serviceRegistry, PermissionGate permissionChecker, NetworkSnapshotStore networkSnapshotStore, FeatureFlags2 deviceInfo) {
        this.serviceRegistry = serviceRegistry;
        this.permissionChecker = permissionChecker;
        this.networkSnapshotStore = networkSnapshotStore;
        this.deviceInfo = deviceInfo;
    }
}
