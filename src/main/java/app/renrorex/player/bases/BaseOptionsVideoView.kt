/*
 * Stores two option flags, MediaCodec hardware decoding and OpenSL ES audio output, both false by
 * default; this class only keeps them and passes its constructors through.
 */
package app.renrorex.player.bases

import android.content.Context
import android.util.AttributeSet

/**
 * 支持选项设置的 PlayerBase
 */
abstract class BaseOptionsVideoView : BaseAudioVideoView {
    // 是否开启 MediaCodec 硬解
    var mediaCodecEnabled: Boolean = false

    // 是否开启 OpenSL ES 输出声音
    var openSlEnabled: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)
}
