package app.renrorex

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.os.Looper
import android.os.PersistableBundle
import com.welnevo.ServiceLocator
import com.welnevo.sdk.framework.AnaSDKService
import com.welnevo.sdk.framework.ServiceController
import consent.MeasurementSdk
import elberel.RaltaTiaConsent
import ma.TaskRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/** The app's own start plus RaltaTiaConsent's consent call drive the welnevo SDK through MeasurementSdk. */
@RunWith(RobolectricTestRunner::class)
class MeasurementSdkJoinTest {
    private val app = RuntimeEnvironment.getApplication()
    private val scheduler get() = app.getSystemService(JobScheduler::class.java)

    /** Lets the SDK's task thread and the main looper (its delays and local broadcasts) catch up. */
    private fun settle(seconds: Long = 0) = repeat(3) {
        listOf<Executor>(TaskRunner.executor, ServiceLocator.executor).forEach { executor ->
            val done = CountDownLatch(1)
            executor.execute { done.countDown() }
            assertTrue(done.await(10, TimeUnit.SECONDS))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    private fun sdkJobs() = scheduler.allPendingJobs.filter { it.service.className.startsWith("com.welnevo.") }
        .map { "${it.id} ${it.service.className}" }.sorted()

    @Test
    fun consentGivenStartsTheSdkAndNoneWithout() {
        assertTrue(app is Application)
        // Application.initialize hands the deployment key to the façade on a background coroutine.
        val deadline = System.currentTimeMillis() + 10_000
        while (!MeasurementSdk.isInitialized(app)) assertTrue(System.currentTimeMillis() < deadline)
        settle(4)
        // A fresh device has given no consent: the SDK has scheduled nothing.
        assertEquals(emptyList<String>(), sdkJobs())

        // Consent given as the app passes it on: the SDK initialises with the key and schedules its service.
        RaltaTiaConsent.setSdkEnabled(app, true)
        settle(4)
        val service = AnaSDKService::class.java.name
        assertEquals(listOf("${ServiceController.PERIODIC_JOB_ID} $service", "${ServiceController.START_JOB_ID} $service"), sdkJobs())

        // The system runs the service job: the SDK core schedules its pipeline tasks.
        val start = scheduler.getPendingJob(ServiceController.START_JOB_ID)!!
        scheduler.cancel(start.id)
        Robolectric.buildService(AnaSDKService::class.java).create().get()
            .onStartJob(JobParameters(null, null, start.id, PersistableBundle(), start.transientExtras, null, 0, false, false, false, null, null, null))
        settle()
        val pipeline = "com.welnevo.sdk.data.task.JobSchedulerTaskExecutorService"
        assertTrue(sdkJobs().toString(), sdkJobs().any { it.endsWith(pipeline) })

        // Consent withdrawn as the app does it: collection stops and the pipeline's jobs go.
        RaltaTiaConsent.setSdkEnabled(app, false)
        settle()
        assertTrue(sdkJobs().toString(), sdkJobs().none { it.endsWith(pipeline) })
    }
}
