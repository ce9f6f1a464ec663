// Stand-in for TextureRenderView of ijkplayer's example widgets (not served by any registry;
// ../shared/DEPS.md §5.1). It renders nothing: its surface counts as created while the view is
// attached to a window (a TextureView gets no SurfaceTexture under the JVM), and the callbacks hear of
// it as the real view reports its SurfaceTexture; binding a player gives it no display.
package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class TextureRenderView extends View implements IRenderView {
    private final List<IRenderCallback> callbacks = new ArrayList<>();
    private final ISurfaceHolder holder = new ISurfaceHolder() {
        @Override
        public void bindToMediaPlayer(IMediaPlayer mp) {
            if (mp != null) mp.setDisplay(null);
        }

        @Override
        public IRenderView getRenderView() {
            return TextureRenderView.this;
        }
    };
    private boolean surfaceCreated;

    public TextureRenderView(Context context) {
        super(context);
    }

    public ISurfaceHolder getSurfaceHolder() {
        return holder;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        return false;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
    }

    @Override
    public void setVideoRotation(int degree) {
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
    }

    @Override
    public void addRenderCallback(IRenderCallback callback) {
        callbacks.add(callback);
        if (surfaceCreated) callback.onSurfaceCreated(holder, getWidth(), getHeight());
    }

    @Override
    public void removeRenderCallback(IRenderCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        surfaceCreated = true;
        for (IRenderCallback callback : new ArrayList<>(callbacks)) {
            callback.onSurfaceCreated(holder, getWidth(), getHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!surfaceCreated) return;
        for (IRenderCallback callback : new ArrayList<>(callbacks)) {
            callback.onSurfaceChanged(holder, 0, w, h);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        surfaceCreated = false;
        for (IRenderCallback callback : new ArrayList<>(callbacks)) {
            callback.onSurfaceDestroyed(holder);
        }
        super.onDetachedFromWindow();
    }
}
