/*
 * Foreground service that plays a media item, delivered by intent, through a lazily created
 * MediaPlayerWrapper and reports its state. handleIntent maps action strings to open, start, pause
 * and stop calls. The player's callbacks then post PlaybackState values to EventBus, enter
 * foreground when a stream opens, leave it on stop, and schedule a notification refresh after
 * start or pause. onCreate registers the service as player listener and EventBus subscriber, so it
 * has to run before any playback callbacks can arrive.
 */
package app.renrorex.services

import android.app.Notification
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.renrorex.R
import app.renrorex.binder.PlaybackBinder
import app.media4.MediaPlayerWrapper
import foreground.ForegroundService
import events.AppEvent
import events.EventBus
import events.PlaybackState
import notifications.AudioNotification
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import garnorix.models.Vimedia

class AudioService : ForegroundService(
	R.id.NOTIFICATION_ID_PLAYER
), MediaPlayerWrapper.PlaybackListener {
	private val handler = Handler(Looper.getMainLooper())
	private val playerInstance by lazy { MediaPlayerWrapper() }
	private val updateTask = Runnable { updateNotification() }
	var currentTitle: String? = null
		private set
	private var binder: PlaybackBinder? = null

	private fun playMedia(intent: Intent) {
		// An intent without a media extra is ignored, leaving currentTitle and the player
		// unchanged.
		val media = intent.getParcelableExtra<Vimedia>("media") ?: return
		currentTitle = intent.getStringExtra("title")

		getPlayer().open(media.url, media.headers)
	}

	private fun scheduleUpdate() {
		// Each call queues another run of updateTask 100 ms later; onDestroy removes any run still
		// pending.
		handler.postDelayed(updateTask, 100)
	}

	override fun onOpened(mp: MediaPlayerWrapper) {
		EventBus.post(PlaybackState.PREPARING)
		enterForeground(2)
	}

	override fun onStarted(mp: MediaPlayerWrapper) {
		EventBus.run {
			post(AppEvent.NOTIFICATIONS_REQUEST)
			post(PlaybackState.PLAY)
		}

		if (isForeground()) scheduleUpdate()
	}

	override fun onPaused(mp: MediaPlayerWrapper) {
		EventBus.post(PlaybackState.PAUSE)

		if (isForeground()) scheduleUpdate()
	}

	override fun onStopped(mp: MediaPlayerWrapper) {
		EventBus.post(PlaybackState.STOP)

		exitForeground()
	}

	override fun createNotification(): Notification {
		// Without a title from the play intent, a string resource is shown instead.
		val title = currentTitle ?: getString(2131886435)
		val notification = AudioNotification(this, title, getPlayer().isPlaying)
		return notification.build()
	}

	/**
	 * A null or unknown action does nothing.
	 */
	override fun handleIntent(intent: Intent) = when (intent.action) {
		ACTION_PLAY -> playMedia(intent)
		ACTION_START -> startPlayback()
		ACTION_PAUSE -> pausePlayback()
		ACTION_STOP -> stopPlayback()

		null -> Unit

		else -> Unit
	}

	fun getPlayer() = playerInstance

	override fun onCreate() {
		super.onCreate()
		binder = PlaybackBinder(this)
		getPlayer().setListener(this)
		EventBus.register(this)
	}

	override fun onDestroy() {
		super.onDestroy()
		getPlayer().setListener(null)
		getPlayer().stop2()
		getPlayer().release2()
		handler.removeCallbacks(updateTask)
		binder = null
		EventBus.unregister(this)
	}

	/**
	 * Null before onCreate and after onDestroy, since binder is created and cleared there.
	 */
	override fun onBind(intent: Intent): PlaybackBinder? = binder

	fun startPlayback() = getPlayer().start()

	fun pausePlayback() = getPlayer().pause()

	fun stopPlayback() = getPlayer().stop2()

	@Subscribe(threadMode = ThreadMode.MAIN) fun onEvent(event: AppEvent) = when (event) {
		AppEvent.NOTIFICATIONS_GRANTED -> updateNotification()

		else -> Unit
	}

	companion object {
		const val ACTION_PLAY = "app.renrorex.audio.action.PLAY"
		const val ACTION_START = "app.renrorex.audio.action.START"
		const val ACTION_PAUSE = "app.renrorex.audio.action.PAUSE"
		const val ACTION_STOP = "app.renrorex.audio.action.STOP"
	}
}
