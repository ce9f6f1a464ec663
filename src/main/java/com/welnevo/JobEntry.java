/*
 * Caches the latest telephony values it is handed, each stamped with the injected clock's time,
 * and fans several callbacks out to listener lists. Service state and display info are both cached
 * and forwarded. Signal strength and the physical-channel string are only cached. Cell info lists
 * and cell locations are forwarded without caching, and a cell info list also goes to the list
 * helper when a TelephonyManager is present. Each listener list serves as its own lock, taken both
 * when registering and while notifying, so listeners run inside that lock on the calling thread.
 */
package com.welnevo;

import android.telephony.CellLocation;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Receives telephony callbacks, caches the latest values together with the time they were
 * received and forwards them to the registered listeners.
 */
public final class JobEntry
        implements TelephonyListenerHub.ServiceStateListener,
        TelephonyListenerHub.SignalStrengthListener,
        TelephonyListenerHub.DisplayInfoListener,
        TelephonyListenerHub.PhysicalChannelListener,
        TelephonyListenerHub.ListChangeListener,
        TelephonyListenerHub.CellLocationListener {
    public final Clock clock;
    public final PhoneStateProvider phoneStateProvider;
    public final TelephonyManager telephony;
    public final FeatureFlags2 signalHelper;
    public final PermissionGate locationHelper;
    public final CellHelper cellHelper;
    public final DisplayHelper displayHelper;

    public final ListHelper listHelper;
    public TelephonyListenerHub queryState;
    public final Object lock = new Object();
    public final Executor executor;

    public final ConfigStore2 subscriptionHelper;
    public final ServiceHelper serviceHelper;
    public final CallStateProvider telephonyTracker;

    // Listeners for cell location changes.
    public final ArrayList<TelephonyListenerHub.CellLocationListener> cellLocationListeners = new ArrayList<>();

    // Listeners for service state changes.
    public final ArrayList<TelephonyListenerHub.ServiceStateListener> serviceStateListeners = new ArrayList<>();

    // Most recent service state value.
    public ServiceState serviceState;

    // Epoch time in millis when service state was received.
    public Long serviceStateTimeMillis;

    // Listeners for cell info list changes.
    public final ArrayList<TelephonyListenerHub.ListChangeListener> listListeners = new ArrayList<>();

    // Most recent signal strength value.
    public SignalStrength signalStrength;

    // Epoch time in millis when signal strength was received.
    public Long signalStrengthTimeMillis;

    // Listeners for display info changes.
    public final ArrayList<TelephonyListenerHub.DisplayInfoListener> displayInfoListeners = new ArrayList<>();

    // Most recent display info value.
    public TelephonyDisplayInfo displayInfo;

    // Epoch time in millis, when display info was received.
    public Long displayInfoTimeMillis;

    /**
     * Last string passed to onPhysicalChannelChanged and the clock time it arrived; unlike service
     * state, no listeners are told of it.
     */
    public String label;
    public Long labelTimeMillis;

    public JobEntry(
            Clock clock,
            PhoneStateProvider phoneStateProvider,
            TelephonyManager telephony,
            FeatureFlags2 signalHelper,
            PermissionGate locationHelper,
            CellHelper cellHelper,
            DisplayHelper displayHelper,
            ListHelper listHelper,
            Executor executor,
            ConfigStore2 subscriptionHelper,
            ServiceHelper serviceHelper,
            CallStateProvider telephonyTracker) {
        this.clock = clock;
        this.phoneStateProvider = phoneStateProvider;
        this.telephony = telephony;
        this.signalHelper = signalHelper;
        this.locationHelper = locationHelper;
        this.cellHelper = cellHelper;
        this.displayHelper = displayHelper;
        this.listHelper = listHelper;
        this.executor = executor;
        this.subscriptionHelper = subscriptionHelper;
        this.serviceHelper = serviceHelper;
        this.telephonyTracker = telephonyTracker;
    }

    @Override
    public final void onPhysicalChannelChanged(String o) {
        label = o;
        labelTimeMillis = clock.getTimeInMillis();
    }

    @Override
    public final void onServiceStateChanged(ServiceState o) {
        // The value and its timestamp are stored before any listener runs, so a listener reading
        // serviceState on this thread sees the new value.
        serviceState = o;
        serviceStateTimeMillis = clock.getTimeInMillis();

        // The monitor is reentrant, so a listener that adds or removes a service state listener
        // from inside this loop changes the ArrayList mid-iteration and makes the iterator throw
        // ConcurrentModificationException; registration from callbacks has to avoid that.
        synchronized (serviceStateListeners) {
            for (TelephonyListenerHub.ServiceStateListener element : serviceStateListeners) {
                element.onServiceStateChanged(o);
            }
        }
    }

    @Override
    public final void onListChanged(List o) {
        // With no TelephonyManager the helper is skipped, but listeners still receive the list;
        // the list itself is never cached.
        if (telephony != null) {
            listHelper.update(o, telephony);
        }

        synchronized (listListeners) {
            for (TelephonyListenerHub.ListChangeListener element : listListeners) {
                element.onListChanged(o);
            }
        }
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength o) {
        // Only cached; no listeners are notified of signal strength.
        signalStrength = o;
        signalStrengthTimeMillis = clock.getTimeInMillis();
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo o) {
        displayInfo = o;
        displayInfoTimeMillis = clock.getTimeInMillis();

        synchronized (displayInfoListeners) {
            for (TelephonyListenerHub.DisplayInfoListener element : displayInfoListeners) {
                element.onDisplayInfoChanged(o);
            }
        }
    }

    @Override
    public final void onCellLocationChanged(CellLocation o) {
        // Cell locations are forwarded only; nothing is cached or timestamped.
        synchronized (cellLocationListeners) {
            for (TelephonyListenerHub.CellLocationListener element : cellLocationListeners) {
                element.onCellLocationChanged(o);
            }
        }
    }

    public final void addServiceStateListener(TelephonyListenerHub.ServiceStateListener l) {
        synchronized (serviceStateListeners) {
            // contains uses equals, so registering an equal listener twice leaves one entry, which
            // is notified once per change.
            if (!serviceStateListeners.contains(l)) {
                serviceStateListeners.add(l);
            }
        }
    }

    public final void removeServiceStateListener(TelephonyListenerHub.ServiceStateListener l) {
        synchronized (serviceStateListeners) {
            // Removes the first equal entry; a listener that was never added is ignored.
            serviceStateListeners.remove(l);
        }
    }

    /**
     * The parameter must be a CellLocationListener to fit the list; duplicates are skipped as for
     * service state listeners.
     */
    public final void addCellLocationListener(CellLocationMonitor l) {
        synchronized (cellLocationListeners) {

            if (!cellLocationListeners.contains(l)) {

                cellLocationListeners.add(l);

            }
        }
    }
}
