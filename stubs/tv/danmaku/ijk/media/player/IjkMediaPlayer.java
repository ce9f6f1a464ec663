// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (the native FFmpeg-based player,
// not served by any registry; ../shared/DEPS.md §5.1). It renders nothing: prepareAsync opens the URL
// (http/https with the given headers, file:// or a plain path) on a background thread and reports
// prepared, or an error when it cannot open it; start reads the stream through and reports completion
// at its end. Listeners are called on the main looper, as the native player does.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();
    private String path;
    private Map<String, String> headers;
    private InputStream stream;
    private boolean playing;
    private int generation;
    private long positionMs;
    private long resumedAt;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnBufferingUpdateListener onBufferingUpdate;
    private OnErrorListener onError;

    @Override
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

    /** No info events are produced. */
    @Override
    public void setOnInfoListener(OnInfoListener listener) {
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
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
                    if (onBufferingUpdate != null) onBufferingUpdate.onBufferingUpdate(this, 100);
                    if (onPrepared != null) onPrepared.onPrepared(this);
                });
            } catch (IOException e) {
                post(gen, () -> {
                    if (onError != null) onError.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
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
                if (onCompletion != null) onCompletion.onCompletion(this);
            });
        } catch (IOException e) {
            post(gen, () -> {
                if (onError != null) onError.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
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
        onPrepared = null;
        onCompletion = null;
        onBufferingUpdate = null;
        onError = null;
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

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdate = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }
}
