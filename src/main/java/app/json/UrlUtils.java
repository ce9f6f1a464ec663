/*
 * URL string helpers. They take the file name and extension from the last path segment and resolve
 * relative links against a base; any parse failure returns the input link unchanged.
 */
package app.json;

import kotlin.text.Regex;

import java.net.URL;

import lg.UriParser;

public final class UrlUtils {
    public static final UrlUtils instance;

    public static final String getFileName(String url) {
        String lastPathSegment = UriParser.parseUri(url).getLastPathSegment();
        return lastPathSegment == null ? "" : lastPathSegment;
    }

    /**
     * The part of the file name after its last dot, or null when the name has no dot.
     */
    public static final String getExtension(String url) {
        String name = getFileName(url);
        int dot = name.lastIndexOf('.');
        // For a/b.tar.gz this gives "gz", and a name ending in a dot gives "".
        return dot < 0 ? null : name.substring(dot + 1);
    }

    public static final String resolveUrl(String baseUrl, String url) {
        try {
            url = resolveAgainst(new URL(baseUrl), url);
        } catch (Exception e) {
        }

        return url;
    }

    public static final String resolveAgainst(URL context, String url) {
        try {
            if (!(new Regex("[a-z]+://.+")).matches(url)) {
                url = (new URL(context, url)).toString();
            }
        } catch (Exception e) {
        }

        return url;
    }

    private UrlUtils() {
    }

    static {
        instance = new UrlUtils();
    }
}
