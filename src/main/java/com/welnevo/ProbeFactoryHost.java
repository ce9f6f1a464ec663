/*
 * A test runner that hands probe creation to an injected ProbeFactory, passing the application,
 * test sequence, config and dispatcher through unchanged; everything else goes to the base runner.
 */
package com.welnevo;

import android.app.Application;
import android.os.Looper;

public final class ProbeFactoryHost extends BaseTestRunner {

    public final ProbeFactory probeFactory;

    public ProbeFactoryHost(Application application, Looper workerLooper, EventDispatcher eventDispatcher,
                            Clock clock, ProbeFactory connectionProbeFactory) {
        super(application, workerLooper, eventDispatcher, clock);
        this.probeFactory = connectionProbeFactory;
    }

    @Override
    public final ConnectionProbe createProbe(Application application, int[] testSequence, ProbeConfig probeConfig, EventDispatcher eventDispatcher) {
        return probeFactory.create(application, testSequence, probeConfig, eventDispatcher);
    }

}
