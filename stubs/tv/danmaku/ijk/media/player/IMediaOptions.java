// Stand-in for tv.danmaku.ijk.media.player.IMediaOptions, an option sink of the ijkplayer fork the app
// was built with (not upstream, not served by any registry; ../shared/DEPS.md §5.1). Only the two
// setters the app implements (app/player/FFmpegPlayerOptions.kt).
package tv.danmaku.ijk.media.player;

public interface IMediaOptions {
    void setOption(int category, String name, long value);

    void setOption(int category, String name, String value);
}
