package player

import tv.danmaku.ijk.media.player.IMediaPlayer

/** An activity that plays media: the player dialogs read the current player's tracks from it. */
interface PlayerHost {
    /** The player in use, or null while none is open. */
    fun getMediaPlayer(): IMediaPlayer?
}
