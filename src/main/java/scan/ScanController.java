/*
 * Holds the setup for a scan session: which broadcast actions to listen for, the interval, the
 * collaborators that read and save scan data, and the receiver and loader that both call back into
 * this controller.
 */
package scan;

import android.content.Context;
import android.content.IntentFilter;

import java.util.List;

import sources.BluetoothSource;
import sources.WifiSource;

import location.scan.LastScanTimeReader;
import location.scan.ScanResultSaver;

import functions.Function1;

import cache.CachedScan;

public final class ScanController {


    public final ScanResultReceiver2 receiver;

    public final Function1 locationClock;

    public final List filters;

    public final boolean isRunning;

    public final Function1 timeSource;

    public final IntentFilter intentFilter;

    public final WifiScanResultsLoader scanner;



    public final CurrentTimeProvider state;

    public final long intervalMillis;
    public final Context context;


    public static volatile CachedScan scanListener;

    /**
     * These static volatile fields are shared by every controller and thread; ScanResultReceiver2
     * drops broadcasts that arrive before nextScanAllowedMillis.
     */
    public static volatile long nextScanAllowedMillis;

    public ScanController(Context context, long intervalMillis, LastScanTimeReader locationClock, ScanResultSaver timeSource, List filters) {
        super();
        this.context = context;
        this.intervalMillis = intervalMillis;
        this.locationClock = locationClock;
        this.timeSource = timeSource;
        this.isRunning = false;
        this.filters = filters;
        this.state = CurrentTimeProvider.INSTANCE;
        this.scanner = new WifiScanResultsLoader(this);
        this.receiver = new ScanResultReceiver2(this);
        IntentFilter iFilter = new IntentFilter();
        // Actions are added per requested source; for example, a filters list holding only
        // WifiSource.INSTANCE yields a filter matching just SCAN_RESULTS, and with neither source
        // listed the filter has no actions.
        if (this.filters.contains(BluetoothSource.INSTANCE) ){
            iFilter.addAction("android.bluetooth.device.action.FOUND");
        }
        if (this.filters.contains(WifiSource.INSTANCE) ) {
            iFilter.addAction("android.net.wifi.SCAN_RESULTS");
        }
        this.intentFilter = iFilter;
    }




}
