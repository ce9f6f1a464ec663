/*
 * Overlay driven by a video view: it receives the player, an anchor view, and every state number
 * the view assigns. Visibility alone decides whether it counts as showing.
 */
package app.renrorex.player.bases

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.renrorex.playback.PlaybackControl

/**
 * 统一的播放控制器基类
 *
 * 通过 [setMediaPlayer] 关联播放器，[setAnchorView] 设置锚点视图，
 * [setPlayerState] 接收播放状态的变化
 */
abstract class PlaybackController : FrameLayout {
    abstract fun setPlayerState(state: Int)

    abstract fun hide()

    /**
     * INVISIBLE and GONE both count as hidden.
     */
    val isShowing: Boolean
        get() = this.visibility == View.VISIBLE

    abstract fun setAnchorView(view: View?)

    /**
     * 显示控制器，时间单位为毫秒，如 5000
     */
    abstract fun showFor(timeout: Number)

    fun show() {
        // Default timeout of 5000 ms.
        showFor(5000)
    }

    abstract fun setMediaPlayer(player: PlaybackControl)

    constructor(context: Context) : super(context)

    companion object
}
