// Stand-in for SurfaceRenderView of ijkplayer's example widgets (not served by any registry;
// ../shared/DEPS.md §5.1). Renders nothing, like the TextureRenderView stand-in; a SurfaceView waits for
// its surface to be resized to the video before playback starts.
package tv.danmaku.ijk.media.widget;

import android.content.Context;

public class SurfaceRenderView extends TextureRenderView {
    public SurfaceRenderView(Context context) {
        super(context);
    }

    @Override
    public boolean shouldWaitForResize() {
        return true;
    }
}
