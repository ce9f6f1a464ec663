/*
 * Checks whether the current connection has a cell of one radio type. The constructor fixes the
 * cell type and derives its BatteryTrigger once. isSatisfied ignores its event argument. Instead
 * it reads the connectivity state's current NetworkStateSource and asks whether it has the
 * matching kind of cell.
 */
package com.welnevo;

import support.UnexpectedResult;

public final class TriggerJobCondition extends Trigger {
    public final CellType triggerSource;
    public final ConnectivityState connectivityState;
    public final BatteryTrigger trigger;

    public TriggerJobCondition(CellType cellType, ConnectivityState connectivityState2) {
        // The same connectivity state is passed to the parent and kept here. isSatisfied reads its
        // source on every call, so the answer follows the latest source.
        super(connectivityState2);
        this.triggerSource = cellType;
        this.connectivityState = connectivityState2;
        // The trigger is computed once, so getTrigger returns the value for the constructor's cell
        // type.
        this.trigger = cellType.getTriggerType();
    }

    @Override
    public final BatteryTrigger getTrigger() {
        return this.trigger;
    }

    @Override
    public final boolean isSatisfied(ConnectionEvent connectionEvent) {
        boolean z;
        // Each case gives false while no NetworkStateSource is set, instead of throwing. For
        // example, an LTE condition whose source reports an LTE cell gives true.
        switch (this.triggerSource) {
            case CDMA_CELL:
                NetworkStateSource networkStateSource = this.connectivityState.networkStateSource;
                if (networkStateSource != null && networkStateSource.hasCdmaCell()) {
                    z = true;
                    break;
                } else {
                    z = false;
                    break;
                }
            case GSM_CELL:
                NetworkStateSource networkStateSource2 = this.connectivityState.networkStateSource;
                if (networkStateSource2 != null && networkStateSource2.hasGsmCell()) {
                    z = true;
                    break;
                } else {
                    z = false;
                    break;
                }
            case WCDMA_CELL:
                NetworkStateSource networkStateSource3 = this.connectivityState.networkStateSource;
                if (networkStateSource3 != null && networkStateSource3.hasWcdmaCell()) {
                    z = true;
                    break;
                } else {
                    z = false;
                    break;
                }
            case NR_CELL:
                NetworkStateSource networkStateSource4 = this.connectivityState.networkStateSource;
                if (networkStateSource4 != null && networkStateSource4.hasNrCell()) {
                    z = true;
                    break;
                } else {
                    z = false;
                    break;
                }
            case LTE_CELL:
                NetworkStateSource networkStateSource5 = this.connectivityState.networkStateSource;
                if (networkStateSource5 != null && networkStateSource5.hasLteCell()) {
                    z = true;
                    break;
                } else {
                    z = false;
                    break;
                }
            // A CellType with no case here makes isSatisfied throw UnexpectedResult instead of
            // returning false.
            default:
                throw new UnexpectedResult();
        }
        return z;
    }
}
