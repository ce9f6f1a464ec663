package com.elvatro

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import app.db.dao2.AlarmScheduler
import com.elvatro.broadcastreceivers.VideoBroadcastReceiver
import com.elvatro.services.StreamingService
import data.AppContextHolder
import errors.BinderUnsupportedException
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The elvatro SDK's repeating alarm (app/db/dao2/AlarmScheduler) and the receiver it wakes. */
@RunWith(RobolectricTestRunner::class)
class ElvatroAlarmTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun scheduleSetsRepeatingWakeupAlarmThatBroadcastsToVideoReceiver() {
        AlarmScheduler(app).schedule(60_000L)

        val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarm = shadowOf(alarmManager).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.component?.className == VideoBroadcastReceiver::class.java.name }
        // The code passes the raw type 3: AlarmManager.ELAPSED_REALTIME.
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.type)
        assertEquals(60_000L, alarm.interval)
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(VideoBroadcastReceiver::class.java.name, intent.component!!.className)
        assertEquals("280", intent.action)
        // The manifest declares the receiver, so the alarm's broadcast has somewhere to go.
        val receivers = app.packageManager.queryBroadcastReceivers(Intent(intent), 0)
        assertTrue(receivers.any { it.activityInfo.name == VideoBroadcastReceiver::class.java.name })

        shadowOf(alarmManager).fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(app).broadcastIntents.any { it.component?.className == VideoBroadcastReceiver::class.java.name })
    }

    @Test
    fun beforeTheSdksStartTheAlarmStartsNoService() {
        // AudioContentProvider has not run: the SDK holds no context to start its service from.
        AppContextHolder.appContext = null
        AlarmScheduler(app).schedule(60_000L)
        val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        shadowOf(alarmManager).fireAlarm(shadowOf(alarmManager).scheduledAlarms.single())
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(app).nextStartedService)
    }

    @Test(expected = BinderUnsupportedException::class)
    fun streamingServiceRefusesBinding() {
        Robolectric.buildService(StreamingService::class.java).create().get().onBind(Intent())
    }

    @Test
    fun failingAlarmServiceIsReportedNotThrown() {
        val broken = object : ContextWrapper(app) {
            override fun getApplicationContext(): Context = this
            override fun getSystemService(name: String): Any? =
                if (name == "alarm") throw SecurityException("no alarms") else super.getSystemService(name)
        }
        AlarmScheduler(broken).schedule(60_000L)

        val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        assertTrue(shadowOf(alarmManager).scheduledAlarms.none { it.operation?.let { op -> shadowOf(op).savedIntent.component?.className } == VideoBroadcastReceiver::class.java.name })
    }
}
