package engine

import player.NativeLibLoader
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * The FFmpeg backend of the video view: ijkplayer's player with its native libraries loaded through
 * the app's loader.
 */
class ExtendedIjkMediaPlayer : IjkMediaPlayer(NativeLibLoader())
