/*
 * Counts down the player loading time, ticking every second and storing the remaining milliseconds
 * on the VideoPlayer so a later timer can resume from that value. On expiry it reports a loading
 * timeout, sets the player state to 1, cancels the player's timers and ends the test with 1.
 */
package com.welnevo;

import android.os.CountDownTimer;

public final class LoadingTimeoutTimer extends CountDownTimer {

    public final PlayerTimeoutStarter starter;

    public LoadingTimeoutTimer(PlayerTimeoutStarter starter, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.starter = starter;
    }

    @Override
    public final void onFinish() {
        starter.playerHost.reportEvent("TIMEOUT_LOADING_PLAYER",
                null);
        starter.playerHost.state = 1;
        CountDownTimer[] timers = new CountDownTimer[4];
        timers[0] = starter.playerHost.playbackTimer;
        timers[1] = starter.playerHost.bufferingTimer;
        timers[2] = null;
        timers[3] = starter.playerHost.loadingTimer;

        for (CountDownTimer timer : timers) {
            if (timer != null) {
                timer.cancel();
            }
        }
        starter.playerHost.endTest(1);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        starter.playerHost.loadingTimeRemainingMs = millisUntilFinished;
    }
}
