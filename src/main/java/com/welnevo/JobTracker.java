/*
 * Reacts to a new SDK configuration by restarting every job that has a scheduled task and then
 * renewing the network resource hold according to the broadband setting.
 */
package com.welnevo;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class JobTracker {
    public final NetworkInfo2 resources;
    public final LinkedHashMap jobs;

    public JobTracker(NetworkInfo2 resources, LinkedHashMap jobs, ClockSource _clock) {
        this.resources = resources;
        this.jobs = jobs;
    }

    public final void onStateChanged(SdkConfig sdkConfig) {
        Objects.toString(sdkConfig);
        boolean broadbandEnabled = sdkConfig.settings.general.broadbandEnabled;
        // Jobs are visited in the map's insertion order; jobs without a scheduled task are
        // skipped, and each other job is stopped, then started again only if its conditions are
        // satisfied at that moment.
        for (Map.Entry jobEntry : (Set<Map.Entry>) jobs.entrySet()) {
            JobEntry job = (JobEntry) jobEntry.getValue();
            if (job.scheduledTask != null) {
                job.taskRunner.execute(new StopJobEvent(false, job));
                if (job.conditions.areSatisfied()) {
                    job.taskRunner.execute(new StartJobEvent(job));
                }
            }
        }
        // Releasing first and acquiring only when broadband is enabled leaves the resources
        // released when the setting is off.
        resources.release();
        if (broadbandEnabled) {
            resources.acquire();
        }
        boolean extrasEnabled = sdkConfig.settings.extras.enabled;
    }
}
