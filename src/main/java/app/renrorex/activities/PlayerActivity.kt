package app.renrorex.activities

import activities.ProgramGuideActivity
import android.content.Context
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import app.intent.extras.extra
import app.player.dialogs.TimerDialog
import app.player.dialogs.TrackInfoDialog
import app.player.dialogs.TrackSelectDialog
import app.renrorex.R
import app.renrorex.models.Station
import app.renrorex.models.bases.BaseVideo
import app.renrorex.player.PlayerTypeResolver
import app.renrorex.player.VideoView
import app.renrorex.player.bases.BasePlaybackControls
import app.renrorex.player.bases.ToolbarPlaybackControls
import app.settings2.PlaylistSettings
import garnorix.models.Vimedia
import player.PlayerHost
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * The full-screen player, the end of the player activity chain: started by the VideoPlayer action
 * with the extras "media" (the stream) and "video" (the station or video it belongs to), it plays the
 * media in the video view on the backend the settings or the URI choose, under its controls.
 */
class PlayerActivity : ProgramGuideActivity(), PlayerHost {

    private val media: Vimedia by extra("media")
    private val video: BaseVideo? by extra("video")

    private val controls by lazy { PlayerControls(this) }

    /** The sleep timer's end: playback stops and the player closes. */
    private val sleepTimerAction = Runnable { finish() }

    /** When the sleep timer stops playback (uptime millis), or null when no timer is set. */
    var stopTime: Long? = null
        private set

    override fun playerControls(): BasePlaybackControls = controls

    override fun currentStation(): Station? = video as? Station

    override fun getMediaPlayer(): IMediaPlayer? = videoView().mediaPlayer

    override fun setupViews() {
        super.setupViews()
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val name = media.name?.takeIf { it.isNotBlank() } ?: video?.name
        title = name
        binding.titleText.text = name
        controls.toolbar = binding.toolbar.toolbar
        videoView().setMediaController(controls)
        TimerDialog.setResultListener(this) { minutes -> setSleepTimer(minutes) }
    }

    /** Stops playback after [minutes]; 0 removes the timer. */
    private fun setSleepTimer(minutes: Long) {
        getHandler().removeCallbacks(sleepTimerAction)
        stopTime = null
        if (minutes <= 0) return
        val at = SystemClock.uptimeMillis() + minutes * 60_000L
        getHandler().postAtTime(sleepTimerAction, at)
        stopTime = at
    }

    override fun onCreate(bundle: android.os.Bundle?) {
        super.onCreate(bundle)
        setBackend(resolveBackend())
        videoView().setMedia(media)
        videoView().start()
    }

    /** The backend chosen in the settings, or by the URI when the setting is auto. */
    private fun resolveBackend(): VideoView.Backend =
        when (PlaylistSettings.playerType) {
            PlaylistSettings.PlayerType.EXOPLAYER -> VideoView.Backend.EXOPLAYER
            PlaylistSettings.PlayerType.FFMPEG -> VideoView.Backend.FFMPEG
            else -> PlayerTypeResolver.INSTANCE.resolvePlayerType(media.uri)
        }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.player, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        when (item.itemId) {
            R.id.action_sleep_timer -> TimerDialog().show(supportFragmentManager, "TimerDialog")
            R.id.action_track_info -> TrackInfoDialog().show(supportFragmentManager, "TrackInfoDialog")
            // The audio track picked is selected in the player by its position among all tracks.
            R.id.action_audio_track -> getMediaPlayer()?.let { player ->
                TrackSelectDialog.create(this, player) { _, index -> player.selectTrack(index) }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** The controls tell the chain when playback starts or pauses. */
    private inner class PlayerControls(context: Context) : ToolbarPlaybackControls(context) {
        override fun setPlayerState(state: Int) {
            super.setPlayerState(state)
            if (state == 3 || state == 4) onStateChanged(state == 3)
        }
    }
}
