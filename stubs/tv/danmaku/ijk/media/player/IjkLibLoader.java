// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkLibLoader (not served by any registry;
// ../shared/DEPS.md §5.1): the hook through which the player loads its native libraries.
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName);
}
