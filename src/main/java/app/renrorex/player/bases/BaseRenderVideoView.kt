/*
 * Owns the view that video is drawn into and keeps its scaling in step with the video. Assigning
 * renderView detaches the old view, pushes the current scaling mode, rotation, sample aspect ratio
 * and size into the new one, adds it centred at index 0, and registers renderCallback. setRender
 * chooses the kind of view. cycleAspectRatio steps through the five scaling modes in the companion
 * list. Both constructors select the texture view.
 */
package app.renrorex.player.bases

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import tv.danmaku.ijk.media.widget.IRenderView
import tv.danmaku.ijk.media.widget.SurfaceRenderView
import tv.danmaku.ijk.media.widget.TextureRenderView

/**
 * 使用 [TextureRenderView] 合理显示播放器的 BaseView
 */
abstract class BaseRenderVideoView : BaseVideoView {
    /**
     * aspectRatio always equals aspectRatios[aspectRatioIndex]; both change together in
     * cycleAspectRatio.
     */
    private var aspectRatioIndex: Int = 0
    private var aspectRatio: Int = aspectRatios[0]

    private val renderCallback = SurfaceCallback(this)

    override var renderView: IRenderView? = null
        set(value) {
            // Reassigning the same instance would otherwise remove and re-add it.
            if (field === value) return

            field?.let { detachRenderView(it) }

            field = value
            // For null, the old view is already detached and nothing replaces it.
            value ?: return

            value.setAspectRatio(aspectRatio) // 会应用到 renderView
            value.setVideoRotation(videoRotationDegree)

            // 像素长宽比
            if (videoSarNum > 0 && videoSarDen > 0)
                value.setVideoSampleAspectRatio(
                    videoSarNum, videoSarDen
                )

            // 视频长宽比
            if (videoWidth > 0 && videoHeight > 0)
                value.setVideoSize(videoWidth, videoHeight)

            // 居中显示
            val lp = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )

            // Index 0 places the video behind any other children, such as a controller.
            addView(value.view, 0, lp)
            value.addRenderCallback(renderCallback)
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setRender(2) // 默认使用 TextureRenderView
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        setRender(2) // 默认使用 TextureRenderView
    }

    private fun createTextureRenderView(): TextureRenderView =
        TextureRenderView(context).apply {
            // When a player already exists, the new view is bound to it at once and takes its
            // current size and sample ratio.
            mediaPlayer?.let {
                surfaceHolder.bindToMediaPlayer(it)
                setAspectRatio(aspectRatio)
                setVideoSampleAspectRatio(it.videoSarNum, it.videoSarDen)
                setVideoSize(it.videoWidth, it.videoHeight)
            }
        }

    private fun detachRenderView(renderView: IRenderView) {
        // Clears the player's display before its surface view is removed.
        mediaPlayer?.setDisplay(null)
        renderView.removeRenderCallback(renderCallback)
        removeView(renderView.view)
    }

    /**
     * Width over height, for example 1920x1080 gives about 1.78; gives 1 while either size is
     * unknown.
     */
    fun getAspectRatio(): Float =
        if (videoHeight > 0 && videoWidth > 0) (videoWidth.toFloat() / videoHeight.toFloat())
        else 1f

    fun cycleAspectRatio(): Int {
        // Wraps around: from index 4 the next call returns 0 (fit parent).
        aspectRatioIndex = (aspectRatioIndex + 1) % aspectRatios.size
        aspectRatio = aspectRatios[aspectRatioIndex]
        renderView?.setAspectRatio(aspectRatio)
        return aspectRatioIndex
    }

    /**
     * 0 不渲染，1 使用 SurfaceRenderView，2 使用 TextureRenderView，其他值忽略
     */
    fun setRender(render: Int) {
        // Any other value returns before the assignment, so the current view stays.
        renderView = when (render) {
            0 -> null
            1 -> SurfaceRenderView(context)
            2 -> createTextureRenderView()
            else -> return
        }
    }

    companion object {
        private val aspectRatios: List<Int> = listOf(
            IRenderView.AR_ASPECT_FIT_PARENT,
            IRenderView.AR_ASPECT_FILL_PARENT,
            IRenderView.AR_ASPECT_WRAP_CONTENT,
            IRenderView.AR_16_9_FIT_PARENT,
            IRenderView.AR_4_3_FIT_PARENT
        )
    }
}
