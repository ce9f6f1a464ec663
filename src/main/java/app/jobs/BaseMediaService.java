package app.jobs;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import factories.LazyServices;
import jobs.JobRunner;
import kotlinx.coroutines.Job;
import source.Loader;

/**
 * Base of the elvatro SDK's work service (com.elvatro.services.VideoService). Each start runs the SDK's job on its
 * scope, as AudioContentProvider does at the SDK's start (source.Loader: re-sets the SDK's repeating alarm), and the
 * service stops itself once that job has completed.
 */
public abstract class BaseMediaService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Job job = JobRunner.runJob(LazyServices.getSecondService(), null, new Loader(this, true, null), 3);
        job.invokeOnCompletion(cause -> {
            stopSelf(startId);
            return kotlin.Unit.INSTANCE;
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
