// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IMediaPlayer (Bilibili ijkplayer, not served by
// any registry; ../shared/DEPS.md §5.1). Only the members the app calls on the player it creates
// (src/main/kotlin/app/media4/MediaPlayerWrapper.kt), on the video view's player
// (app/renrorex/player/bases/*) and what the ExoPlayer backend overrides
// (app/renrorex/ijkplayer/backends/exoplayer/IjkExoMediaPlayer.kt) are here.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import android.view.Surface;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

public interface IMediaPlayer {
    int MEDIA_ERROR_UNKNOWN = 1;
    int MEDIA_ERROR_IO = -1004;
    int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;

    void setDataSource(String path) throws IOException;

    void setDataSource(Context context, Uri uri) throws IOException;

    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException;

    void setDataSource(FileDescriptor fd) throws IOException;

    String getDataSource();

    void setSurface(Surface surface);

    void setWakeMode(Context context, int mode);

    void setLooping(boolean looping);

    boolean isLooping();

    boolean isPlayable();

    int getAudioSessionId();

    float getSpeed();

    void setKeepInBackground(boolean keepInBackground);

    void setLogEnabled(boolean enable);

    /** The library's MediaInfo; the app only overrides it to answer null. */
    Object getMediaInfo();

    tv.danmaku.ijk.media.player.misc.ITrackInfo[] getTrackInfo();

    int getSelectedTrack(int trackType);

    void selectTrack(int index);

    void deselectTrack(int index);

    void setDisplay(SurfaceHolder holder);

    void setAudioStreamType(int streamType);

    void setScreenOnWhilePlaying(boolean screenOn);

    void setVolume(float left, float right);

    void setSpeed(float speed);

    int getVideoWidth();

    int getVideoHeight();

    int getVideoSarNum();

    int getVideoSarDen();

    void setOnInfoListener(OnInfoListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void reset();

    void release();

    void seekTo(long msec) throws IllegalStateException;

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnErrorListener(OnErrorListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }
}
