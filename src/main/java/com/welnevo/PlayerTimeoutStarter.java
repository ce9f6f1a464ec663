/*
 * Runnable that starts a fresh loading timer for the VideoPlayer from its stored remaining time,
 * replacing the player's loadingTimer reference.
 */
package com.welnevo;

public final class PlayerTimeoutStarter implements Runnable {

    public final VideoPlayer playerHost;

    public PlayerTimeoutStarter(VideoPlayer playerHost) {
        this.playerHost = playerHost;
    }

    @Override
    public final void run() {
        playerHost.loadingTimer = new LoadingTimeoutTimer(this, playerHost.loadingTimeRemainingMs);
        playerHost.loadingTimer.start();
    }
}
