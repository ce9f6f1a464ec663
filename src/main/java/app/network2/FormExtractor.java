/*
 * Turns a jsoup form element into a RequestSpec: extract resolves the target URL from the action
 * attribute against sourceUrl, picks the request method (GET when it can't be read), builds the
 * spec, then addInputs copies input name/value pairs onto it as headers.
 */
package app.network2;

import java.util.Locale;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import app.util.UrlStringsKt;

public final class FormExtractor {
	public static final FormExtractor INSTANCE = new FormExtractor();

	private FormExtractor() {
	}

	public static final RequestSpec extract(
			String sourceUrl,
			Element form) {
		String strAttr = form.attr("action");
		// jsoup gives an empty string for a missing attribute, so absent and empty actions both
		// become null and fall back to sourceUrl.
		if (strAttr != null && strAttr.length() <= 0) {
			strAttr = null;
		}
		String rawUrl = strAttr;
		if (rawUrl == null || (rawUrl = UrlStringsKt.encodeUrl(rawUrl, sourceUrl)) == null) {
			rawUrl = sourceUrl;
		}
		RequestSpec.RequestMethod requestMethod = RequestSpec.RequestMethod.GET;
		try {
			requestMethod = RequestSpec.RequestMethod.valueOf(form.attr("method").toUpperCase(Locale.ROOT));
		} catch (Exception e) {
			// Unknown or missing method: GET is kept.
		}
		RequestSpec requestSpec = new RequestSpec(rawUrl, sourceUrl, requestMethod);
		INSTANCE.addInputs(requestSpec, form);
		return requestSpec;
	}

	private final void addInputs(final RequestSpec requestSpec, final Element form) {
		// Searches the form's parent, so inputs outside the form but under the same parent are
		// included.
		Elements inputs = form.parent().getElementsByTag("input");
		for (Element e : inputs) {
			String name = e.attr("name");
			String value = e.attr("value");
			if (name != null && name.length() != 0) {
				requestSpec.addHeader(name, value);
			} else {
				// Stops at the first unnamed input: for inputs a, unnamed, b only a is added.
				return;
			}
		}
	}
}
