package app.renrorex.player;

import media.ExoPlayerSupport;

import android.net.Uri;

/**
 * Player file type resolver
 * <p>
 * This object determines which type of video player to use (ffmpeg or exoplayer) for a URI.
 *
 * @see VideoView
 */
public final class PlayerTypeResolver {
	/**
	 * The private constructor keeps INSTANCE as the only instance of this stateless resolver.
	 */
	public static final PlayerTypeResolver INSTANCE = new PlayerTypeResolver();

	private PlayerTypeResolver() {
	}

	/**
	 * Determines the appropriate player type for the given URI.
	 *
	 * @param uri The URI of the file to be played
	 * @return Backend.EXOPLAYER when the URI is supported by ExoPlayer, Backend.FFMPEG otherwise
	 */
	public VideoView.Backend resolvePlayerType(Uri uri) {
		// ExoPlayer is used whenever it reports support. Every other URI falls back to FFmpeg, so
		// each URI gets a backend.
		boolean isVideo = ExoPlayerSupport.INSTANCE.isSupported(uri);
		if (isVideo) {
			return VideoView.Backend.EXOPLAYER;
		} else {
			return VideoView.Backend.FFMPEG;
		}
	}
}
