package com.welnevo;

import android.telephony.CellInfo;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthLte;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * Signal levels of the network a ServiceState is on, taken from the TelephonyManager's current
 * SignalStrength; null where the platform gives none.
 */
public class SignalLevelCalculator {
    public final TelephonyManager telephonyManager;

    public SignalLevelCalculator(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    private SignalStrength signalStrength() {
        return telephonyManager == null ? null : telephonyManager.getSignalStrength();
    }

    /** The overall signal level (0-4). */
    public Integer getLevel(ServiceState state) {
        SignalStrength strength = signalStrength();
        return strength == null ? null : strength.getLevel();
    }

    /** The RSRQ of the first LTE signal that reports one. */
    public Integer getRsrqLevel(ServiceState state) {
        SignalStrength strength = signalStrength();
        if (strength == null) {
            return null;
        }
        List<CellSignalStrengthLte> lte = strength.getCellSignalStrengths(CellSignalStrengthLte.class);
        for (CellSignalStrengthLte signal : lte) {
            if (signal.getRsrq() != CellInfo.UNAVAILABLE) {
                return signal.getRsrq();
            }
        }
        return null;
    }
}
