/*
 * Extracts the player_response value from a form-encoded response body and passes it to the
 * inherited parsePlayerResponse. An empty or null body yields an EmptyUrlResult instead.
 */
package com.welnevo;

import android.net.Uri;
import android.text.TextUtils;

public final class PlayerResponseSource extends VideoUrlResolver {
    public PlayerResponseSource(ResolverSettings resolverSettings, ResolverDependencies resolverDependencies, String str, ResolverReporter resolverReporter, ResolverMetrics resolverMetrics, ProbeConfig probeConfig) {
        super(resolverSettings, resolverDependencies, str, resolverReporter, resolverMetrics, probeConfig);
    }

    @Override
    public final UrlResult parseResponse(String str) {
        if (TextUtils.isEmpty(str)) {
            return new EmptyUrlResult();
        }
        // Prefixing ? lets Uri parse the body as a query string. For a=1&player_response=X the
        // decoded X is passed on, and a body without the key passes null.
        return parsePlayerResponse(Uri.parse("?" + str).getQueryParameter("player_response"));
    }
}
