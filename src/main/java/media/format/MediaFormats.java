/*
 * Ranks media URLs by file extension. getPriorityIfNetwork checks the scheme with isNetworkUrl,
 * getFilePriority turns the URL into a File via UriParser and takes its extension, and
 * getExtensionPriority looks that extension up in mediaTypePriorities. Any failure on the way
 * yields 0, as does an extension that no key starts with.
 */
package media.format;

import kotlin.text.StringsKt;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import lg.UriParser;

import kotlin.io.FilesKt;

public final class MediaFormats {
	public static final MediaFormats INSTANCE = new MediaFormats();
	/**
	 * Kotlin's mapOf keeps this declaration order, which matters because the first matching key
	 * wins.
	 */
	private static final Map mediaTypePriorities = MapsKt.mapOf(
			TuplesKt.to("aac", 2),
			TuplesKt.to("m3u8", 1),
			TuplesKt.to("mp3", 2),
			TuplesKt.to("mp4", 2),
			TuplesKt.to("mpd", 1),
			TuplesKt.to("ogg", 2),
			TuplesKt.to("ts", 2),
			TuplesKt.to("wav", 2),
			TuplesKt.to("webm", 2));
	private static final List httpSchemes = CollectionsKt.listOf(new String[]{"http", "https"});
	private static final List subtitleExtensions = CollectionsKt.listOf(new String[]{"dfxp", "ttml", "vtt", "xml"});

	private MediaFormats() {
	}

	public final int getExtensionPriority(String extension) {
		Map map = mediaTypePriorities;
		LinkedHashMap linkedHashMap = new LinkedHashMap();
		for (Object object : map.entrySet()) {
			String key = (String) ((Map.Entry) object).getKey();
			// Prefix match ignoring case: "MP4" gives 2, "m" matches m3u8 first and gives 1, and
			// "mp4a" matches nothing and gives 0.
			if (StringsKt.startsWith(key, extension, true) != false) {
				linkedHashMap.put(((Map.Entry) object).getKey(), ((Map.Entry) object).getValue());
			}
		}
		ArrayList arrayList = new ArrayList(linkedHashMap.size());
		for (Map.Entry value : (Set<Map.Entry>) linkedHashMap.entrySet()) {
			arrayList.add(((Number) value.getValue()).intValue());
		}
		Integer priority = (Integer) CollectionsKt.firstOrNull(arrayList);
		if (priority != null) {
			return priority.intValue();
		}
		return 0;
	}

	public final int getFilePriority(String url) {
		int priority = 0;
		try {
			File file = UriParser.stringToFile(url);
			String extension;
			if (file == null || (extension = FilesKt.getExtension(file)) == null) {
				// An empty extension is a prefix of every key, so the first entry, aac, gives 2.
				extension = "";
			}
			priority = INSTANCE.getExtensionPriority(extension);
		} catch (Exception e) {
		}
		return priority;
	}

	public final int getPriorityIfNetwork(String url) {
		return isNetworkUrl(url) ? getFilePriority(url) : 0;
	}

	public final boolean isNetworkUrl(String url) {
		String scheme = Uri.parse(url).getScheme();
		if (scheme != null) {
			return httpSchemes.contains(scheme);
		}
		return true;
	}
}
