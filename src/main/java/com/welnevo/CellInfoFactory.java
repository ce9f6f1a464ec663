/*
 * Builds a NetworkStateSource for one subscription from collaborators held by the shared
 * AppServices. createDefaultCellInfo finds the default subscription's id, its TelephonyManager and
 * its stored entry, then hands them to createCellInfo. createCellInfo builds a CellInfoHelper and
 * a CellInfoSourceDependencies bundle once and caches them on AppServices, so later calls share
 * them. Each call still gets its own CellInfoSource and NetworkStateSource.
 */
package com.welnevo;

import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import support.KeyValuePair;

public final class CellInfoFactory {
    public final AppServices appComponent;

    public CellInfoFactory(AppServices appComponent2) {
        this.appComponent = appComponent2;
    }

    public final NetworkStateSource createDefaultCellInfo() {
        SubscriptionState subscriptionState = this.appComponent.getSubscriptionState();
        int subscriptionId = subscriptionState.defaultSubscription.getSubscriptionId();
        // The manager is the one the subscription state maps to the default subscription's id.
        TelephonyManager telephonyManager = (TelephonyManager) subscriptionState.getTelephonyManagers().get(subscriptionId);
        KeyValuePair keyValuePair = new KeyValuePair(subscriptionId, telephonyManager);
        // The id is paired with the manager and read back out, so intValue equals subscriptionId.
        // The same id then selects the stored subscription entry and becomes the int argument.
        int intValue = ((Number) keyValuePair.getKey()).intValue();
        return createCellInfo((TelephonyManager) keyValuePair.getValue(), this.appComponent.getSubscriptionStore().get(intValue), intValue);
    }

    /**
     * The int argument is passed unchanged to NetworkStateSource with the given manager and entry.
     * Every other argument is fetched from AppServices at call time.
     */
    public final NetworkStateSource createCellInfo(TelephonyManager telephonyManager, JobEntry subscriptionItem, int i) {
        FeatureFlags featureFlags2 = this.appComponent.getFeatureFlags();
        PermissionGate permissionGate2 = this.appComponent.getPermissionGate();
        CellSettingsStore cellSettingsStore2 = this.appComponent.getCellSettingsStore();
        TriggerRegistry triggerRegistry2 = this.appComponent.getTriggerRegistry();
        SignalReader signalReader2 = this.appComponent.getSignalReader();
        AppServices appServices = this.appComponent;
        // The shared dependencies of the cell info source are created once and cached.
        if (appServices.cellInfoSourceDependencies == null) {
            // The helper has its own null check, so a helper that already exists is reused even
            // when the bundle still has to be built.
            if (appServices.cellInfoHelper == null) {
                appServices.cellInfoHelper = new CellInfoHelper(appServices.getFeatureFlags());
            }
            CellInfoHelper cellInfoHelper = appServices.cellInfoHelper;
            ConfigStore configStore = appServices.getConfigStore();
            FeatureFlags featureFlags3 = appServices.getFeatureFlags();
            DeviceStatusProvider deviceStatusProvider = appServices.getDeviceStatusProvider();
            appServices.cellInfoSourceDependencies = new CellInfoSourceDependencies(cellInfoHelper, configStore, featureFlags3, deviceStatusProvider);
        }
        CellInfoSourceDependencies dependencies = appServices.cellInfoSourceDependencies;
        // A new CellInfoSource is built on every call because it is bound to this subscription
        // entry. Only its four collaborators come from the cache.
        CellInfoSource createCellInfoSource = new CellInfoSource(subscriptionItem, dependencies.cellInfoHelper, dependencies.configStore, dependencies.featureFlags, dependencies.deviceStatusProvider);
        ConnectionStateCache connectionStateCache2 = this.appComponent.getConnectionStateCache();
        // The config store must be a JobRegistry, or this cast throws ClassCastException. The cell
        // config is taken from the config current at this call.
        CellConfig cellConfig2 = ((JobRegistry) this.appComponent.getConfigStore()).getConfig().cellConfig;
        ContentResolver contentResolver2 = this.appComponent.getContext().getContentResolver();
        PackageManager packageManager2 = this.appComponent.getContext().getPackageManager();
        ConnectivityManager connectivityManager2 = this.appComponent.getConnectivityManager();
        return new NetworkStateSource(featureFlags2, signalReader2, telephonyManager, permissionGate2, cellSettingsStore2, subscriptionItem, triggerRegistry2, createCellInfoSource, connectionStateCache2, i, cellConfig2, contentResolver2, packageManager2, connectivityManager2);
    }
}
