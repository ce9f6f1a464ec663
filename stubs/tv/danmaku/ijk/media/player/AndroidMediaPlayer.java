// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.AndroidMediaPlayer (its IMediaPlayer over the
// platform's android.media.MediaPlayer; not served by any registry, ../shared/DEPS.md §5.1). It plays as
// the ijk stand-in does: opens the URL, reports prepared or an error, reads the stream through.
package tv.danmaku.ijk.media.player;

public class AndroidMediaPlayer extends IjkMediaPlayer {
}
