/*
 * Foreground service that runs several recordings at once, keyed by a station hash, and drives
 * them from intent actions. handleIntent dispatches to start, stop, cancel and their
 * all-recordings forms. Every change to the map goes through synchronized methods that then call
 * updateServiceState, which keeps the service in foreground exactly while recordings exist, and
 * post RecordingEvent.UPDATED. A recording that finishes on its own is scanned, indexed and
 * removed through onRecordingFinished.
 */
package app.renrorex.services

import android.app.Notification
import android.content.Intent
import app.renrorex.models.Station
import app.renrorex.workers.MediaScannerWorker
import app.recording.Recorder as Recording
import foreground.ForegroundService
import events.AppEvent
import events.EventBus
import events.RecordingEvent
import notifications.RecorderNotification
import notifications.RecordingIndexer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import garnorix.models.Vimedia
import java.util.concurrent.ConcurrentHashMap

class RecorderService : ForegroundService(
    438048
) {
    /**
     * At most one entry per stationHash key.
     */
    private val recordings = ConcurrentHashMap<Int, Recording>()

    @Synchronized
    private fun startRecording(intent: Intent) {
        val media = intent.getParcelableExtra<Vimedia>("media")
        val station = intent.getParcelableExtra<Station>("station")
        val outputDir = intent.getStringExtra("path")

        // A missing station, media or path extra, or an empty path, drops the intent with no
        // event.
        if (null == station || null == media || null == outputDir || outputDir.isEmpty()) return

        // The finish listener is attached before start, and the recording joins the map only after
        // start returns.
        Recording(station, media, outputDir).apply {
            setOnFinishedListener(this@RecorderService::onRecordingFinished)
        }.also(Recording::start).also(::addRecording)
    }

    @Synchronized
    private fun stopRecording(intent: Intent) = applyToRecording(
        intent, object : (Recording) -> Unit {
            override fun invoke(recording: Recording) = recording.stop().let {
                Unit
            }
        })

    @Synchronized
    private fun cancelRecording(intent: Intent) = applyToRecording(
        intent, object : (Recording) -> Unit {
            override fun invoke(recording: Recording) = recording.cancel().let {
                Unit
            }
        })

    @Synchronized
    private fun stopAllRecordings() = applyToAllRecordings(object : (Recording) -> Unit {
        override fun invoke(recording: Recording) = recording.stop().let {
            Unit
        }
    })

    @Synchronized
    private fun cancelAllRecordings() = applyToAllRecordings(object : (Recording) -> Unit {
        override fun invoke(recording: Recording) = recording.cancel().let {
            Unit
        }
    })

    @Synchronized
    private fun addRecording(recording: Recording) {
        recordings[recording.stationHash] = recording

        updateServiceState()
        EventBus.post(RecordingEvent.UPDATED)
    }

    @Synchronized
    private fun removeRecording(recording: Recording) {
        recordings.remove(recording.stationHash)

        updateServiceState()
        EventBus.post(RecordingEvent.UPDATED)
    }

    @Synchronized
    private fun applyToRecording(intent: Intent, block: (Recording) -> Unit) {
        // Without an id extra the key defaults to -1; when no entry has that key the intent is
        // ignored.
        val stationHash = intent.getIntExtra("id", -1)
        val recording = recordings[stationHash] ?: return

        block(recording)
        // The recording leaves the map after stop or cancel, which can take the service out of
        // foreground.
        removeRecording(recording)
    }

    @Synchronized
    private fun applyToAllRecordings(block: (Recording) -> Unit) {
        recordings.values.forEach(block)
        // Clearing after the loop gives one state update and one UPDATED event for the whole batch
        // instead of one per recording.
        recordings.clear()

        updateServiceState()
        EventBus.post(RecordingEvent.UPDATED)
    }

    @Synchronized
    private fun onRecordingFinished(recording: Recording) {
        MediaScannerWorker.scanPath(recording.outputFile)
        RecordingIndexer(this, recording).run()

        // If stop or cancel already removed this key, the remove is a no-op, but state is still
        // rechecked and UPDATED is still posted.
        removeRecording(recording)
    }

    @Synchronized
    private fun updateServiceState() {
        // Example: removing the last of two recordings leaves the map empty, so exitForeground
        // runs; adding to an empty map calls enterForeground(1). The isForeground checks keep
        // either call from repeating.
        if (recordings.isEmpty() && isForeground()) exitForeground()
        if (recordings.isNotEmpty() && !isForeground()) enterForeground(1)
    }

    fun hasRecording(stationHash: Int): Boolean {
        return recordings.containsKey(stationHash)
    }

    fun isRecordingStation(station: Station): Boolean {
        return hasRecording(Recording.hashKey(station))
    }

    override fun createNotification(): Notification {
        val notification = RecorderNotification(this)
        return notification.build()
    }

    override fun handleIntent(intent: Intent) = when (intent.action) {
        ACTION_START -> startRecording(intent)
        ACTION_STOP -> stopRecording(intent)
        ACTION_CANCEL -> cancelRecording(intent)
        ACTION_CANCEL_ALL -> cancelAllRecordings()
        ACTION_STOP_ALL -> stopAllRecordings()

        else -> Unit
    }

    override fun onCreate() {
        super.onCreate()

        instance = this
        EventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops any recordings still running before the instance is cleared.
        stopAllRecordings()

        instance = null
        EventBus.unregister(this)
    }

    /**
     * The map's live values view, so callers see later additions and removals rather than a
     * snapshot.
     */
    val output: Collection<Recording>
        get() = recordings.values

    @Subscribe(threadMode = ThreadMode.MAIN) fun onEvent(event: AppEvent) = when (event) {
        AppEvent.NOTIFICATIONS_GRANTED -> updateNotification()

        else -> Unit
    }

    companion object {
        /**
         * Set in onCreate and cleared in onDestroy, so serviceInstance is null while no service is
         * created.
         */
        private var instance: RecorderService? = null
        private val TAG = RecorderService::class.java.name
        private val ACTION_START = "$TAG.action.START"
        private val ACTION_STOP = "$TAG.action.STOP"
        private val ACTION_CANCEL = "$TAG.action.CANCEL"
        private val ACTION_CANCEL_ALL = "$TAG.action.CANCEL_ALL"
        private val ACTION_STOP_ALL = "$TAG.action.STOP_ALL"

        val actionStart: String
            get() = ACTION_START
        val actionStop: String
            get() = ACTION_STOP
        val actionCancelAll: String
            get() = ACTION_CANCEL_ALL
        val actionStopAll: String
            get() = ACTION_STOP_ALL
        val serviceInstance: RecorderService?
            get() = instance
    }
}
