/*
 * Wraps in-memory content as WebView WebResourceResponse objects backed by a ByteArrayInputStream:
 * createFromString encodes text with the given charset and passes the bytes to createFromBytes,
 * which reports that charset's name as the encoding, and createEmpty returns a zero-length
 * octet-stream.
 */
package app.network2;

import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

public final class WebResponses {
	public static final WebResponses INSTANCE = new WebResponses();

	private WebResponses() {
	}

	public static final WebResourceResponse createFromString(
			String mimeType,
			Charset charset,
			String text) {
		byte[] utf8 = text.getBytes(charset);
		return createFromBytes(mimeType, charset, utf8);
	}

	public static final WebResourceResponse createFromBytes(
			String mimeType,
			Charset charset,
			byte[] bytes) {
		return new WebResourceResponse(mimeType, charset.name(), new ByteArrayInputStream(bytes));
	}

	public final WebResourceResponse createEmpty() {
		return new WebResourceResponse("application/octet-stream", "UTF-8",
				new ByteArrayInputStream(new byte[0]));
	}
}
