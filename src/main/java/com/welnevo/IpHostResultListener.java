/*
 * Once a host resolves, writes the address and canonical name onto a VideoPlayer. Start and error
 * notifications are ignored, so after a failure the player's fields keep their previous values.
 */
package com.welnevo;

public final class IpHostResultListener implements IpHostResolver.IpHostCallback {

    public final VideoPlayer hostState;

    public IpHostResultListener(VideoPlayer hostState) {
        this.hostState = hostState;
    }

    @Override
    public final void onDetectionStarted(EventData.Attribute[] attributes) {
    }

    @Override
    public final void onHostResolved(String hostAddress, String canonicalHostName, String url) {
        VideoPlayer player = this.hostState;
        player.ipAddress = hostAddress;
        player.hostName = canonicalHostName;
    }

    @Override
    public final void onDetectionError(EventData.Attribute[] errors) {
    }
}
