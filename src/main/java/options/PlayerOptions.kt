package options

import garnorix.models.Vimedia
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/** An integer option value (a pixel format such as SDL_FCC_RV32) is passed on as its long value. */
fun IjkMediaPlayer.setOption(category: Int, name: String, value: Int) {
    setOption(category, name, value.toLong())
}

/** Sets the media's URL with its request headers as the player's source. */
fun IjkMediaPlayer.setMedia(media: Vimedia) {
    setDataSource(media.url, media.headers)
}
