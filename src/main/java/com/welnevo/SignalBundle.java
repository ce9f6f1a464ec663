/*
 * Immutable grouping of cell, signal and network snapshots with a Logger named location; the
 * constructor takes signal second and network third, unlike the field order.
 */
package com.welnevo;

public final class SignalBundle {
    public final CellSnapshot cellInfo;
    public final NetworkSnapshot network;
    public final Logger location;
    public final SignalSnapshot signal;

    public SignalBundle(CellSnapshot cellInfo, SignalSnapshot signal, NetworkSnapshot network, Logger location) {
        this.cellInfo = cellInfo;
        this.signal = signal;
        this.network = network;
        this.location = location;
    }
}
