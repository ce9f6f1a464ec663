// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.misc.IMediaFormat (not served by any registry;
// ../shared/DEPS.md §5.1): the format of a track, read by its ijk-*-ui keys.
package tv.danmaku.ijk.media.player.misc;

public interface IMediaFormat {
    int getInteger(String name);

    String getString(String name);
}
