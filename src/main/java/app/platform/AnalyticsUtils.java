/*
 * Forwards an event name and its parameter map unchanged to the shared FlurryReporter instance.
 */
package app.platform;

import app.analytics.FlurryReporter;

import java.util.Map;

public abstract class AnalyticsUtils {
    public static final void logEvent(String str, Map map) {
        FlurryReporter.INSTANCE.logEvent(str, map);
    }
}
