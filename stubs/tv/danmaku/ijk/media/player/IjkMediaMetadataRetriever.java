// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaMetadataRetriever (the native FFmpeg
// metadata reader, not served by any registry; ../shared/DEPS.md §5.1). It reads a local file through
// Android's own MediaMetadataRetriever: the keys the code asks for ("duration", "title") and a frame.
package tv.danmaku.ijk.media.player;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class IjkMediaMetadataRetriever {
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public IjkMediaMetadataRetriever(IjkLibLoader loader) {
    }

    public void setDataSource(String path) {
        retriever.setDataSource(path);
    }

    public String extractMetadata(String key) {
        switch (key) {
            case "duration":
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            case "title":
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            default:
                return null;
        }
    }

    public Bitmap getFrameAtTime(long timeUs) {
        return retriever.getFrameAtTime(timeUs);
    }

    public void release() {
        try {
            retriever.release();
        } catch (java.io.IOException ignored) {
        }
    }
}
