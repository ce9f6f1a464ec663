// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (the native FFmpeg-based player,
// not served by any registry; ../shared/DEPS.md §5.1). It renders nothing: prepareAsync opens the URL
// (http/https with the given headers, file:// or a plain path) on a background thread and reports
// prepared, or an error when it cannot open it; start reads the stream through and reports completion
// at its end. Listeners are called on the main looper, as the native player does. Options, the codec
// selection listener, looping, wake mode and track selection are accepted and ignored (no native engine,
// no tracks).
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class IjkMediaPlayer extends AbstractMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;

    /** Chooses the MediaCodec decoder for a mime type when the player decodes in hardware. */
    public interface OnMediaCodecSelectListener {
        String onMediaCodecSelect(IMediaPlayer mp, String mimeType, int profile, int level);
    }

    public IjkMediaPlayer() {
    }

    /** The native libraries would be loaded through the loader; the stand-in has none to load. */
    public IjkMediaPlayer(IjkLibLoader libLoader) {
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();
    private String path;
    private Map<String, String> headers;
    private InputStream stream;
    private boolean playing;
    private int generation;
    private long positionMs;
    private long resumedAt;

    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        if (path == null || path.isEmpty()) throw new IOException("no data source");
        this.path = path;
        this.headers = headers;
    }

    /** A content or file Uri is opened by its path, http(s) by its URL. */
    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        setDataSource(uri == null ? null : uri.toString(), headers);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        setDataSource(path, null);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        setDataSource(context, uri, null);
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException {
        throw new IOException("no file descriptor source");
    }

    @Override
    public String getDataSource() {
        return path;
    }

    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setOnMediaCodecSelectListener(OnMediaCodecSelectListener listener) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setWakeMode(Context context, int mode) {
    }

    @Override
    public void setLooping(boolean looping) {
    }

    @Override
    public boolean isLooping() {
        return false;
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public float getSpeed() {
        return 1f;
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
    }

    @Override
    public void setLogEnabled(boolean enable) {
    }

    @Override
    public Object getMediaInfo() {
        return null;
    }

    /** No tracks are demuxed. */
    @Override
    public tv.danmaku.ijk.media.player.misc.ITrackInfo[] getTrackInfo() {
        return new tv.danmaku.ijk.media.player.misc.ITrackInfo[0];
    }

    @Override
    public int getSelectedTrack(int trackType) {
        return -1;
    }

    @Override
    public void selectTrack(int index) {
    }

    @Override
    public void deselectTrack(int index) {
    }

    /** Renders nothing: the display is accepted and ignored, as are the audio settings below. */
    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void setVolume(float left, float right) {
    }

    @Override
    public void setSpeed(float speed) {
    }

    /** No video is decoded, so no size is known. */
    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    @Override
    public void prepareAsync() {
        final String source = path;
        if (source == null) throw new IllegalStateException("no data source");
        final int gen;
        synchronized (lock) {
            gen = ++generation;
        }
        new Thread(() -> {
            try {
                InputStream opened = open(source, headers);
                synchronized (lock) {
                    if (gen != generation) {
                        opened.close();
                        return;
                    }
                    stream = opened;
                }
                post(gen, () -> {
                    notifyOnBufferingUpdate(100);
                    notifyOnPrepared();
                });
            } catch (IOException e) {
                post(gen, () -> {
                    notifyOnError(MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                });
            }
        }, "IjkMediaPlayer-prepare").start();
    }

    private static InputStream open(String source, Map<String, String> headers) throws IOException {
        if (source.startsWith("http://") || source.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                connection.disconnect();
                throw new IOException("HTTP " + code);
            }
            return connection.getInputStream();
        }
        String filePath = source.startsWith("file:") ? Uri.parse(source).getPath() : source;
        return new FileInputStream(new File(filePath));
    }

    private void post(int gen, Runnable callback) {
        mainHandler.post(() -> {
            synchronized (lock) {
                if (gen != generation) return;
            }
            callback.run();
        });
    }

    @Override
    public void start() {
        final InputStream input;
        final int gen;
        synchronized (lock) {
            if (stream == null || playing) return;
            playing = true;
            resumedAt = SystemClock.uptimeMillis();
            input = stream;
            gen = generation;
            lock.notifyAll();
        }
        if (!readerStarted(gen)) {
            new Thread(() -> drain(input, gen), "IjkMediaPlayer-read").start();
        }
    }

    private int readerGeneration = -1;

    private boolean readerStarted(int gen) {
        synchronized (lock) {
            if (readerGeneration == gen) return true;
            readerGeneration = gen;
            return false;
        }
    }

    private void drain(InputStream input, int gen) {
        byte[] buffer = new byte[8192];
        try {
            while (true) {
                synchronized (lock) {
                    while (gen == generation && !playing) lock.wait();
                    if (gen != generation) return;
                }
                if (input.read(buffer) < 0) break;
            }
            synchronized (lock) {
                if (gen != generation) return;
                positionMs = getCurrentPosition();
                playing = false;
            }
            post(gen, () -> {
                notifyOnCompletion();
            });
        } catch (IOException e) {
            post(gen, () -> {
                notifyOnError(MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
            });
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void pause() {
        synchronized (lock) {
            if (!playing) return;
            positionMs += SystemClock.uptimeMillis() - resumedAt;
            playing = false;
        }
    }

    @Override
    public void stop() {
        InputStream input;
        synchronized (lock) {
            generation++;
            playing = false;
            input = stream;
            stream = null;
            positionMs = 0;
            lock.notifyAll();
        }
        if (input != null) {
            try {
                input.close();
            } catch (IOException ignored) {
                // closed already
            }
        }
    }

    @Override
    public void reset() {
        stop();
        path = null;
        headers = null;
    }

    @Override
    public void release() {
        reset();
        resetListeners();
    }

    /** A live stream cannot be positioned; the call is accepted and ignored. */
    @Override
    public void seekTo(long msec) {
    }

    @Override
    public long getCurrentPosition() {
        synchronized (lock) {
            return playing ? positionMs + SystemClock.uptimeMillis() - resumedAt : positionMs;
        }
    }

    /** Streams have no known length: 0, as the native player reports for live input. */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        synchronized (lock) {
            return playing;
        }
    }
}
