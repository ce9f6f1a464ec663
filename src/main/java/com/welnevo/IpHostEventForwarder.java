/*
 * Relays host-lookup callbacks to an UploadTask as named events. Start and error attributes pass
 * straight through. A resolved host first stores the address and canonical name on the task's
 * result, then reports a detected event with no attributes.
 */
package com.welnevo;

public final class IpHostEventForwarder implements IpHostResolver.IpHostCallback {

    public final UploadTask eventSink;

    public IpHostEventForwarder(UploadTask eventSink) {
        this.eventSink = eventSink;
    }

    @Override
    public final void onDetectionStarted(EventData.Attribute[] attributes) {
        eventSink.reportEvent("IP_HOST_DETECTION_STARTED", attributes);
    }

    @Override
    public final void onDetectionError(EventData.Attribute[] attributes) {
        eventSink.reportEvent("IP_HOST_ERROR", attributes);
    }

    @Override
    public final void onHostResolved(String hostAddress, String canonicalHostName, String url) {
        UploadTask task = eventSink;
        UploadResult result = task.result;
        result.ipAddress = hostAddress;
        result.hostName = canonicalHostName;
        task.reportEvent("IP_HOST_DETECTED", null);
    }
}
