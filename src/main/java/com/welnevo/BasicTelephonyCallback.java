package com.welnevo;

import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/**
 * The telephony callback that needs no phone-state or location access: service state, signal
 * strength and display info go to the hub's listeners.
 */
public class BasicTelephonyCallback extends TelephonyCallback implements TelephonyCallback.ServiceStateListener,
        TelephonyCallback.SignalStrengthsListener, TelephonyCallback.DisplayInfoListener {
    public final TelephonyListenerHub hub;

    public BasicTelephonyCallback(TelephonyListenerHub hub) {
        this.hub = hub;
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        hub.dispatchServiceStateChanged(serviceState);
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        hub.dispatchSignalStrengthsChanged(signalStrength);
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        hub.onDisplayInfoChanged(displayInfo);
    }
}
