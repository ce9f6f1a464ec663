package com.elvatro

import android.app.AlarmManager
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import com.elvatro.broadcastreceivers.VideoBroadcastReceiver
import com.elvatro.services.VideoService
import data.AppContextHolder
import jobs.JobRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's start starts the elvatro SDK through its manifest provider, which sets the SDK's sync alarm. */
@RunWith(RobolectricTestRunner::class)
class ElvatroStartTest {
    @Test
    fun appStartStartsSdkWhichSetsItsSyncAlarm() {
        val app = RuntimeEnvironment.getApplication()
        // As the start command does (StartApp): the manifest's providers are created with the process.
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!
            .filter { it.name.startsWith("com.elvatro.") }
        assertEquals(2, providers.size)
        providers.forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(JobRunner.sourceFactory)
        assertSame(app, AppContextHolder.appContext)
        // The start job runs on the SDK's scope (main dispatcher) and sets the repeating alarm to VideoBroadcastReceiver.
        val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarm = shadowOf(alarmManager).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.component?.className == VideoBroadcastReceiver::class.java.name }
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.interval)

        // The alarm fires: its broadcast reaches VideoBroadcastReceiver, which starts the SDK's work service.
        shadowOf(alarmManager).fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedService
        assertEquals(VideoService::class.java.name, started.component!!.className)

        // The service runs the SDK's job, which sets the alarm again, and then stops itself.
        alarmManager.cancel(alarm.operation)
        val service = Robolectric.buildService(VideoService::class.java, started).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, shadowOf(alarmManager).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.component?.className == VideoBroadcastReceiver::class.java.name }.interval)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
