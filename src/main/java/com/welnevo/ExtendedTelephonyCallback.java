package com.welnevo;

import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.TelephonyCallback;

import java.util.List;

/**
 * The telephony callback used with phone-state and location access: besides the basic events, the
 * cell list and the cell location go to the hub's listeners.
 */
public final class ExtendedTelephonyCallback extends BasicTelephonyCallback implements TelephonyCallback.CellInfoListener,
        TelephonyCallback.CellLocationListener {

    public ExtendedTelephonyCallback(TelephonyListenerHub hub) {
        super(hub);
    }

    @Override
    public void onCellInfoChanged(List<CellInfo> cellInfo) {
        hub.dispatchListChanged(cellInfo);
    }

    @Override
    public void onCellLocationChanged(CellLocation location) {
        hub.dispatchCellLocationChanged(location);
    }
}
