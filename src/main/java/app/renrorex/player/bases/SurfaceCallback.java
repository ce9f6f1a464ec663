/*
 * Receives render-surface lifecycle events for one BaseRenderVideoView and forwards them to it.
 * Creation stores the holder and then opens media or attaches the existing player, a size change
 * records the surface size and may start playback, and destruction drops the holder and clears the
 * display.
 */
package app.renrorex.player.bases;

import tv.danmaku.ijk.media.widget.IRenderView;

public final class SurfaceCallback implements IRenderView.IRenderCallback {
	final BaseRenderVideoView videoView;

	SurfaceCallback(BaseRenderVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onSurfaceChanged(IRenderView.ISurfaceHolder holder, int format, int width, int height) {
		// Events from a render view other than the view's current one are ignored, here and in
		// both other callbacks.
		if (holder.getRenderView() != videoView.getRenderView()) {
			return;
		}

		videoView.setSurfaceHeight(height);
		videoView.setSurfaceWidth(width);

		IRenderView renderView = videoView.getRenderView();
		boolean isValidState = renderView != null && !renderView.shouldWaitForResize()
				|| (videoView.getVideoWidth() == width && videoView.getVideoHeight() == height);

		// target state 3: playing
		if (videoView.getTargetState() == 3 && !isValidState) {
			// A pending seek position is applied before start so playback begins there.
			if (videoView.getSeekWhenPrepared() > 0) {
				videoView.seekTo(videoView.getSeekWhenPrepared());
			}
			videoView.start();
		}
	}

	@Override
	public void onSurfaceCreated(IRenderView.ISurfaceHolder holder, int width, int height) {
		if (holder.getRenderView() != videoView.getRenderView()) {
			return;
		}

		videoView.setSurfaceHolder(holder);

		// With no player yet, opening media goes through openMediaIfReady; otherwise the new
		// surface is bound to the existing player.
		if (videoView.getMediaPlayer() == null) {
			videoView.openMediaIfReady();
		} else {
			videoView.bindSurface(videoView.getMediaPlayer(), holder);
		}
	}

	@Override
	public void onSurfaceDestroyed(IRenderView.ISurfaceHolder holder) {
		if (holder.getRenderView() != videoView.getRenderView()) {
			return;
		}

		videoView.setSurfaceHolder(null);
		videoView.clearDisplay();
	}
}
