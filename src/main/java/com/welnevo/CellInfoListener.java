/*
 * Receives cell monitor callbacks on behalf of one collector and writes their results back into
 * it. A snapshot becomes a CellRecord that combines the collector's job, task, test, carrier,
 * operator, roaming and SIM serial values with the snapshot's cell and device fields. The record
 * is stored as the collector's lastRecord, and the manufacturer and SIM operator are recorded
 * under the collector's task id. Connect and disconnect events become a CellEventResult sent to
 * the collector's report listener, but only once the collector is started.
 */
package com.welnevo;

import java.util.Objects;

public final class CellInfoListener implements CellMonitor.Listener {

    public final CellInfoCollector owner;

    public CellInfoListener(CellInfoCollector cellInfoCollector) {
        this.owner = cellInfoCollector;
    }

    @Override
    public final void onSnapshot(CellInfoSnapshot cellInfoSnapshot) {
        cellInfoSnapshot.toString();
        long jobId = this.owner.getJobId();
        long taskId = this.owner.taskId;
        String testName = this.owner.testName;
        String carrier = this.owner.getCarrier();
        String networkOperator = this.owner.networkOperator;
        // The collector's clock is only checked for null here, and the timestamp comes straight
        // from System.currentTimeMillis.
        this.owner.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        int cid = cellInfoSnapshot.cid;
        int lac = cellInfoSnapshot.lac;
        int signalLevel = cellInfoSnapshot.signalLevel;
        float rssi = cellInfoSnapshot.rssi;
        String simOperator = cellInfoSnapshot.simOperator;
        String manufacturer = cellInfoSnapshot.manufacturer;
        String model = cellInfoSnapshot.model;
        String technology = cellInfoSnapshot.technology;
        boolean roaming = this.owner.roaming;
        String simSerial = this.owner.telephony.getSimSerial();
        String snapshotId = cellInfoSnapshot.snapshotId;
        // lastRecord is overwritten on every snapshot, so the collector keeps only the most recent
        // one.
        this.owner.lastRecord = new CellRecord(jobId, taskId, carrier, testName, networkOperator,
                currentTimeMillis, cid, lac, signalLevel, rssi, null,
                simOperator, manufacturer, model, technology, null, roaming, simSerial, snapshotId);

        CellInfoCollector collector = this.owner;
        collector.recorder.recordManufacturer(collector.taskId, cellInfoSnapshot.manufacturer);
        CellInfoCollector collector2 = this.owner;
        collector2.recorder.recordSimOperator(collector2.taskId, cellInfoSnapshot.simOperator);
        Objects.toString(this.owner.lastRecord);
    }

    @Override
    public final void onCellConnected(CellEntry cellEntry) {
        if (cellEntry == null) {
            return;
        }
        CellInfoCollector collector = this.owner;
        // Events that arrive before the collector has started are dropped, not queued for later.
        if (!collector.started) {
            return;
        }
        // The boolean is true here and false in onCellDisconnected, which is the only difference
        // between the two paths.
        CellEventResult result = CellInfoCollector.createCellEventResult(collector, true, cellEntry);
        CellInfoCollector target = this.owner;
        // With no report listener set, the result is built and then discarded.
        if (target.reportListener != null) {
            target.reportListener.onProgress(target.testName, result);
        }
    }

    @Override
    public final void onCellDisconnected(CellEntry cellEntry) {
        if (cellEntry == null) {
            return;
        }
        CellInfoCollector collector = this.owner;
        if (!collector.started) {
            return;
        }
        CellEventResult result = CellInfoCollector.createCellEventResult(collector, false, cellEntry);
        CellInfoCollector target = this.owner;
        if (target.reportListener != null) {
            target.reportListener.onProgress(target.testName, result);
        }
    }
}
