/*
 * Classifies a URL as streaming when the extension of the File that UriParser derives from it is
 * ism, m3u8 or mpd; getPriority maps that to 2 and anything else to 1.
 */
package media.format;

import android.net.Uri;

import java.io.File;
import java.util.List;

import kotlin.collections.CollectionsKt;

import lg.UriParser;

import kotlin.io.FilesKt;

public final class StreamingFormats {
	public static final StreamingFormats INSTANCE = new StreamingFormats();
	private static final List streamingExtensions = CollectionsKt.listOf(new String[]{"ism", "m3u8", "mpd"});

	private StreamingFormats() {
	}

	public final int getPriority(String url) {
		return isStreaming(url) ? 2 : 1;
	}

	public final boolean isStreaming(String url) {
		Uri uri = Uri.parse(url);
		String extension = null;
		try {
			File file = UriParser.uriToFile(uri);
			if (file != null) {
				extension = FilesKt.getExtension(file);
			}
		} catch (Exception e) {
		}
		// Failures leave "", which is not listed; matching is exact, so "M3U8" is not streaming.
		String fileExtension = extension == null ? "" : extension;
		return streamingExtensions.contains(fileExtension);
	}
}
