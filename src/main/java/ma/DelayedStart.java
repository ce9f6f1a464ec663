package ma;

import com.welnevo.sdk.framework.AnaSDKService;
import com.welnevo.sdk.framework.SdkManager;

/**
 * Second look, 3 s after a job found the core not enabled: collect if it came up meanwhile,
 * otherwise end the job.
 */
public final class DelayedStart implements Runnable {
    public final AnaSDKService service;

    public DelayedStart(AnaSDKService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            if (SdkFlags.enabled) {
                service.runState = 1;
                SdkManager.setCollecting(true);
                AnaSDKService.scheduleFinish(service, false);
            } else {
                service.finishJob();
            }
        } catch (Exception e) {
            service.finishJob();
        }
    }
}
