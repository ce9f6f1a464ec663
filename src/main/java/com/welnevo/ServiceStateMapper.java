/*
 * Turns an Android ServiceState into a ServiceStateSnapshot. The ServiceStateSignals helper, built
 * once from SignalConfig, parses the state under the current service config name. Its rsrp, signal
 * and rsrq level fields are then copied next to the raw state code, so parseState has to run
 * before they are read.
 */
package com.welnevo;

import android.telephony.ServiceState;

public final class ServiceStateMapper {
    public final ConfigStore2 phoneState;
    public final ServiceStateSignals cellSignal;

    public ServiceStateMapper(ConfigStore2 phoneState, SignalConfig signalConfig) {
        super();
        this.phoneState = phoneState;
        this.cellSignal = new ServiceStateSignals(signalConfig.signalParser, signalConfig.featureFlags, signalConfig.levelCalculator);
    }

    public final ServiceStateSnapshot map(ServiceState serviceState) {
        ServiceStateSignals signalsHolder = this.cellSignal;
        signalsHolder.parseState(serviceState, this.phoneState.getConfig().serviceConfig.name);

        ServiceStateSignals holder = this.cellSignal;
        int state = serviceState.getState();
        Integer rsrpLevel = holder != null ? holder.rsrpLevel : null;
        Integer signalLevel = holder != null ? holder.signalLevel : null;
        Integer rsrqLevel = holder != null ? holder.rsrqLevel : null;
        // The second snapshot argument is always null.
        return new ServiceStateSnapshot(state, null, rsrpLevel, signalLevel, rsrqLevel);
    }
}
