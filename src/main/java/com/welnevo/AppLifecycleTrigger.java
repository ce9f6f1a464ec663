/*
 * Reports the APP_LIFECYCLE event and matches a connection event only while the host's app state
 * is foreground or visible.
 */
package com.welnevo;

public final class AppLifecycleTrigger extends Trigger {

    public final AppStateSource host;

    public final BatteryTrigger triggerType;

    public AppLifecycleTrigger(AppStateSource appStateSource) {
        super(appStateSource);
        host = appStateSource;
        this.triggerType = BatteryTrigger.APP_LIFECYCLE;
    }

    @Override
    public final BatteryTrigger getEvent() {
        return this.triggerType;
    }

    @Override
    public final boolean matches(ConnectionEvent connectionEvent) {
        // The event argument is ignored, so the host's current app state alone decides the match.
        return host.appState.foreground ||  host.appState.visible;
    }
}
