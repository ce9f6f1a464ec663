/*
 * Extends BaseJobTask by also holding the Application instance; the feature flags, job scheduler,
 * converter and logger are passed unchanged to the superclass constructor.
 */
package com.welnevo;

import android.app.Application;
import android.app.job.JobScheduler;

public final class ApplicationJobContext extends BaseJobTask {
    public final Application application;

    public ApplicationJobContext(
            Application application,
            FeatureFlags2 featureFlags,
            JobScheduler jobScheduler,
            Converter converter,
            Logger logger) {
        super(featureFlags, jobScheduler, converter, logger);
        this.application = application;
    }
}
