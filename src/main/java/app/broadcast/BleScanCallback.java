/*
 * Turns BLE scan callbacks into coroutine work on a producer scope. Each single or batch result
 * launches a worker that gets the scanner, repository, request and scan start time, and a scan
 * failure closes the scope.
 */
package app.broadcast;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

import channels.ProducerScope;
import config.ScanRequest;
import coroutines.BuildersKt;
import app.broadcast.ScanRepository;

public final class BleScanCallback extends ScanCallback {

    public final BleScanner clock;

    public final ScanRepository repository;

    public final ScanRequest sink;

    public final long startTime;

    public final ProducerScope scope;

    public BleScanCallback(ProducerScope scope, BleScanner scanner, ScanRepository repository, ScanRequest sink, long startTime) {
        this.scope = scope;
        this.clock = scanner;
        this.repository = repository;
        this.sink = sink;
        this.startTime = startTime;
    }

    @Override
    public final void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
        // Null lists are dropped, and batch workers get only the start time, with no arrival time.
        if (results == null) return;
        // Mask 3 leaves launch's first two optional arguments at their defaults.
        BuildersKt.launch$default(
                this.scope,
                null,
                null,
                new ScanResultCollector(this.clock, results, this.scope, this.repository, this.sink, this.startTime, null),
                3,
                null
        );
    }

    @Override
    public final void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        // Closing with an error ends the producer, and the Throwable's message is the numeric
        // error code, for example "2".
        this.scope.close(new Throwable(String.valueOf(errorCode)));
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        if (result == null) return;
        // getClass() throws if timeSource is null, so this works as a null check before the
        // arrival time is read.
        this.clock.timeSource.getClass();
        long currentTime = System.currentTimeMillis();
        BuildersKt.launch$default(
                this.scope,
                null,
                null,
                new ScanResultProcessor(this.repository, result, this.clock, this.sink, currentTime, this.startTime, this.scope, null),
                3,
                null
        );
    }
}
