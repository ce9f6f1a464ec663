/*
 * Picks the media player behind a video view from a backend switch, defaulting to the FFmpeg-based
 * player. For that backend it builds an extended player, passes on the codec selection listener,
 * sets player, format and codec options from the inherited flags and loads any media already set;
 * the Android and ExoPlayer backends get no options here.
 */
package app.renrorex.player

import android.content.Context
import android.util.AttributeSet
import app.renrorex.ijkplayer.backends.exoplayer.IjkExoMediaPlayer
import app.renrorex.player.bases.BaseOptionsVideoView
import engine.ExtendedIjkMediaPlayer
import options.setMedia
import options.setOption
import tv.danmaku.ijk.media.player.AndroidMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class VideoView : BaseOptionsVideoView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    )

    /**
     * Read each time createPlayer runs, so a change applies to the next player built.
     */
    var backend: Backend = Backend.FFMPEG

    var onMediaCodecSelectListener: IjkMediaPlayer.OnMediaCodecSelectListener? = null

    override fun createPlayer(): IMediaPlayer {
        return when (backend) {
            Backend.ANDROID -> AndroidMediaPlayer()
            Backend.EXOPLAYER -> IjkExoMediaPlayer(context)
            Backend.FFMPEG -> createOptions()
        }
    }

    @Suppress("DEPRECATION")
    private fun createOptions(): ExtendedIjkMediaPlayer {
        return ExtendedIjkMediaPlayer().apply {
            setOnMediaCodecSelectListener(onMediaCodecSelectListener)
            // Boolean flags are passed as 1 or 0, the integer form these options take.
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", if (mediaCodecEnabled) 1L else 0L)
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", if (openSlEnabled) 1L else 0L)
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32)
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1L)
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0L)
            setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0L)
            setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48L)
            // Media is set only when present, so with null media the player is returned without a
            // source.
            media?.let {
                setMedia(it)
            }
        }
    }

    enum class Backend {
        ANDROID,
        EXOPLAYER,
        FFMPEG
    }
}
