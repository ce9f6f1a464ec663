/*
 * An abstract hub that fans telephony events out to registered listeners, with one raw list per
 * event kind. Subclasses supply startListening and stopListening and feed events into the dispatch
 * and on* methods. Each adder and each dispatcher synchronizes on the list it touches, so the list
 * doubles as its own lock, and listeners run on the dispatching thread while that lock is held.
 * Physical channel configurations are flattened into one string before they reach listeners, and
 * clearListeners calls stopListening before it empties every list.
 */
package com.welnevo;

import android.telephony.CellLocation;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyDisplayInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public abstract class TelephonyListenerHub {

    public interface ServiceStateListener {
        void onServiceStateChanged(ServiceState service);
    }

    public interface DisplayInfoListener {
        void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo);
    }

    public interface SignalStrengthListener {
        void onSignalStrengthsChanged(SignalStrength strength);
    }

    public interface CellLocationListener {
        void onCellLocationChanged(CellLocation location);
    }

    public interface PhysicalChannelListener {
        /**
         * physicalChannelConfigs is the bracketed, comma-separated string built by
         * onPhysicalChannelConfigurationChanged, not the original objects.
         */
        void onPhysicalChannelChanged(String physicalChannelConfigs);
    }

    public interface ListChangeListener {
        /**
         * Receives the exact List given to dispatchListChanged, so a change one listener makes to
         * it is seen by the listeners called after it.
         */
        void onListChanged(List list);
    }

    /**
     * Raw lists whose elements are cast to the matching listener interface when dispatched; the
     * typed adders keep each list to one type, and the same list object serves as the lock for it.
     */
    public final ArrayList serviceStateListeners = new ArrayList();
    public final ArrayList signalStrengthListeners = new ArrayList();
    public final ArrayList displayInfoListeners = new ArrayList();
    public final ArrayList physicalChannelListeners = new ArrayList();
    public final ArrayList listListeners = new ArrayList();
    public final ArrayList cellLocationListeners = new ArrayList();

    public TelephonyListenerHub(TelephonyEnvironment environment) {
    }

    public abstract void startListening();

    public abstract void stopListening();

    /**
     * Listeners are called in registration order while the lock is held. Java locks are reentrant,
     * so a listener that adds to this same list from its callback changes it during iteration and
     * gets a ConcurrentModificationException.
     */
    public final void dispatchServiceStateChanged(ServiceState loc) {
        synchronized (this.serviceStateListeners) {
            for (ServiceStateListener l : (ArrayList<ServiceStateListener>) this.serviceStateListeners) {
                l.onServiceStateChanged(loc);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void dispatchSignalStrengthsChanged(SignalStrength loc) {
        synchronized (signalStrengthListeners) {
            for (SignalStrengthListener l : (ArrayList<SignalStrengthListener>) signalStrengthListeners) {
                l.onSignalStrengthsChanged(loc);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * contains and add run under one lock, so two threads cannot both add the same listener.
     * Duplicates are judged by equals. A null is stored like any other entry, and the next
     * dispatch then throws NullPointerException.
     */
    public final void addSignalStrengthListener(SignalStrengthListener signalStrengthListener) {
        synchronized (signalStrengthListeners) {
            if (!signalStrengthListeners.contains(signalStrengthListener)) {
                signalStrengthListeners.add(signalStrengthListener);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void addServiceStateListener(ServiceStateListener serviceStateListener) {
        synchronized (this.serviceStateListeners) {
            if (!this.serviceStateListeners.contains(serviceStateListener)) {
                this.serviceStateListeners.add(serviceStateListener);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void addListListener(ListChangeListener listChangeListener) {
        synchronized (listListeners) {
            if (!listListeners.contains(listChangeListener)) {
                listListeners.add(listChangeListener);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void addCellLocationListener(CellLocationListener cellLocationListener) {
        synchronized (cellLocationListeners) {
            if (!cellLocationListeners.contains(cellLocationListener)) {
                cellLocationListeners.add(cellLocationListener);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void addPhysicalChannelListener(PhysicalChannelListener physicalChannelListener) {
        synchronized (physicalChannelListeners) {
            if (!physicalChannelListeners.contains(physicalChannelListener)) {
                physicalChannelListeners.add(physicalChannelListener);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void addDisplayInfoListener(DisplayInfoListener displayInfoListener) {
        synchronized (displayInfoListeners) {
            if (!displayInfoListeners.contains(displayInfoListener)) {
                displayInfoListeners.add(displayInfoListener);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * The same list reference goes to every listener without being copied.
     */
    public final void dispatchListChanged(List list) {
        synchronized (listListeners) {
            for (Object obj : listListeners) {
                ((ListChangeListener) obj).onListChanged(list);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Each list is cleared under its own lock, one after another, so a dispatch already running on
     * a list finishes before that list is emptied. A later list may still dispatch before its turn
     * to be cleared.
     */
    public final void clearListeners() {
        stopListening();
        synchronized (signalStrengthListeners) {
            signalStrengthListeners.clear();
            Unit unit = Unit.INSTANCE;
        }
        synchronized (this.serviceStateListeners) {
            this.serviceStateListeners.clear();
        }
        synchronized (displayInfoListeners) {
            displayInfoListeners.clear();
        }
        synchronized (physicalChannelListeners) {
            physicalChannelListeners.clear();
        }
        synchronized (listListeners) {
            listListeners.clear();
        }
        synchronized (cellLocationListeners) {
            cellLocationListeners.clear();
        }
    }

    /**
     * Despite its callback-style name, this dispatches to displayInfoListeners in the same way as
     * the dispatch* methods.
     */
    public final void onDisplayInfoChanged(TelephonyDisplayInfo loc) {
        synchronized (displayInfoListeners) {
            for (DisplayInfoListener l : (ArrayList<DisplayInfoListener>) displayInfoListeners) {
                l.onDisplayInfoChanged(loc);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void dispatchCellLocationChanged(CellLocation loc) {
        Objects.toString(loc);
        synchronized (cellLocationListeners) {
            for (Object obj : cellLocationListeners) {
                ((CellLocationListener) obj).onCellLocationChanged(loc);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * A null list passes the Objects.toString call but throws NullPointerException at the iterator
     * below.
     */
    public final void onPhysicalChannelConfigurationChanged(List<? extends Object> list) {
        Objects.toString(list);
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // String.valueOf turns a null element into "null" rather than throwing.
            arrayList.add(String.valueOf(it.next()));
        }
        // ArrayList.toString joins the elements, so configurations A and B give "[A, B]" and an
        // empty list gives "[]". The string is built before the lock is taken, so the lock is held
        // only during the callbacks.
        String string = arrayList.toString();
        synchronized (physicalChannelListeners) {
            for (PhysicalChannelListener l : (ArrayList<PhysicalChannelListener>) physicalChannelListeners) {
                l.onPhysicalChannelChanged(string);
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
