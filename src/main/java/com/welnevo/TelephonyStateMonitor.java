/*
 * Attaches telephony callbacks to a TelephonyManager. When both phone-state and location access
 * are granted, startListening creates and registers a new ExtendedTelephonyCallback; otherwise it
 * registers the single BasicTelephonyCallback made at construction. Both callbacks receive this
 * hub and run on the given executor. stopListening unregisters the basic callback and, if one was
 * ever created, the latest extended one. A null TelephonyManager makes both methods do nothing.
 */
package com.welnevo;

import android.telephony.TelephonyManager;

import java.util.concurrent.Executor;

public final class TelephonyStateMonitor extends TelephonyListenerHub {
    public ExtendedTelephonyCallback modernCallback;
    public final TelephonyManager telephonyManager;
    public final PermissionGate deviceCapabilities;
    public final Executor executor;
    /**
     * Created once with the object and reused by every start, so each stop unregisters this same
     * instance.
     */
    public final BasicTelephonyCallback legacyCallback = new BasicTelephonyCallback((TelephonyListenerHub) this);

    public TelephonyStateMonitor(TelephonyManager telephonyManager, PermissionGate permissionGate, TelephonyEnvironment environment, Executor executor) {
        super(environment);
        this.telephonyManager = telephonyManager;
        this.deviceCapabilities = permissionGate;
        this.executor = executor;
    }

    @Override
    public final void startListening() {
        if (this.deviceCapabilities.canReadPhoneState() && this.deviceCapabilities.canAccessLocation()) {
            ExtendedTelephonyCallback modernCallback = new ExtendedTelephonyCallback((TelephonyListenerHub) this);
            this.modernCallback = modernCallback;
            TelephonyManager TelephonyManager = this.telephonyManager;
            if (!(TelephonyManager == null)) {
                // registerTelephonyCallback is the TelephonyManager method added in API level 31,
                // so both branches assume that API level.
                TelephonyManager.registerTelephonyCallback(this.executor, modernCallback);
            }
        } else {
            TelephonyManager TelephonyManager2 = this.telephonyManager;
            if (!(TelephonyManager2 == null)) {
                TelephonyManager2.registerTelephonyCallback(this.executor, this.legacyCallback);
            }
        }
    }

    @Override
    public final void stopListening() {
        TelephonyManager TelephonyManager = this.telephonyManager;
        if (!(TelephonyManager == null)) {
            TelephonyManager.unregisterTelephonyCallback(this.legacyCallback);
        }

        // The field still holds the last extended callback after a stop, so that callback is
        // unregistered again on any later stop.
        ExtendedTelephonyCallback modernCallback = this.modernCallback;
        if (!(modernCallback == null)) {
            TelephonyManager TelephonyManager2 = this.telephonyManager;
            if (!(TelephonyManager2 == null)) {
                TelephonyManager2.unregisterTelephonyCallback(modernCallback);
            }
        }
    }
}
