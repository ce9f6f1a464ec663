package app.json;

import kotlin.text.Regex;

import java.net.URL;

import lg.UriParser;

public final class UrlUtils {
    public static final UrlUtils instance;

    public static final String getFileName(String url) {
        String lastPathSegment = UriParser.parseUri(url).getLastPathSegment();
        // Empty string, never null, when there is no last path segment.
        return lastPathSegment == null ? "" : lastPathSegment;
    }

    /**
     * The part of the file name after its last dot, or null when the name has no dot.
     */
    public static final String getExtension(String url) {
        String name = getFileName(url);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : name.substring(dot + 1);
    }

    public static final String resolveUrl(String baseUrl, String url) {
        try {
            // A malformed base URL or a failed resolution returns url unchanged.
            url = resolveAgainst(new URL(baseUrl), url);
        } catch (Exception e) {
        }

        return url;
    }

    public static final String resolveAgainst(URL context, String url) {
        try {
            // A lowercase scheme followed by :// marks url as absolute, so it is kept; anything
            // else resolves against context.
            if (!(new Regex("[a-z]+://.+")).matches(url)) {
                url = (new URL(context, url)).toString();
            }
        } catch (Exception e) {
        }

        return url;
    }

    /**
     * A host in the form used to compare sites: lower case, without a leading "www.".
     */
    public static final String normalize(String host) {
        String lower = host.toLowerCase(java.util.Locale.ROOT);
        return lower.startsWith("www.") ? lower.substring(4) : lower;
    }

    /**
     * Whether two URLs name the same page, whatever their scheme (http or https), a "www." host
     * prefix, a trailing slash or a fragment.
     */
    public static final boolean matches(String url, String other) {
        return comparable(url).equals(comparable(other));
    }

    private static String comparable(String url) {
        android.net.Uri uri = UriParser.parseUri(url);
        String host = uri.getHost() == null ? "" : normalize(uri.getHost());
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String query = uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery();
        return host + path + query;
    }

    private UrlUtils() {
    }

    static {
        instance = new UrlUtils();
    }
}
