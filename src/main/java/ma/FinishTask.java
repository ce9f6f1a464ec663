package ma;

import com.welnevo.sdk.framework.AnaSDKService;

/**
 * Ends a kept-alive SDK job after its delay, unless it was cancelled meanwhile.
 */
public final class FinishTask implements Runnable {
    public final AnaSDKService service;
    public final boolean pending;

    public FinishTask(AnaSDKService service, boolean pending) {
        this.service = service;
        this.pending = pending;
    }

    @Override
    public void run() {
        AnaSDKService.setPendingFlag(service, pending);
        if (!service.cancelled) {
            service.finishJob();
        }
    }
}
