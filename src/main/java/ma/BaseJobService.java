package ma;

import android.app.job.JobService;

/**
 * Base of the SDK's main service: a JobService that may also be started directly on old
 * platforms.
 */
public abstract class BaseJobService extends JobService {
}
