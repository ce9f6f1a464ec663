/*
 * Fetches video information for a player and then hands a filled VideoInfo to a callback. The
 * fetch runs only when the player has a non-empty URL and reports connectivity. With a positive
 * timeout, the player's InformationRunnable runs on a one-off executor and the caller waits at
 * most that long; otherwise fetch and parse run inline on the current thread. Afterwards the info
 * is copied from the player's fields and delivered, even when the fetch was skipped or timed out.
 */
package com.welnevo;

import android.text.TextUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class InformationFetchTask implements Runnable {

    public final VideoPlayer owner;
    public final VideoInfo info;
    public final VideoPlayer.VideoCallback callback;

    public InformationFetchTask(VideoPlayer owner, VideoInfo info, VideoPlayer.VideoCallback callback) {
        this.owner = owner;
        this.info = info;
        this.callback = callback;
    }

    @Override
    public final void run() {
        VideoPlayer player = this.owner;
        String videoUrl = player.videoUrl;
        if (!TextUtils.isEmpty(videoUrl) && player.connectivityChecker.isConnected()) {
            player.notifyEvent("GETTING_INFORMATION", null);
            if (player.informationTimeoutMs > 0L) {
                // Fetch on a worker thread so the wait can be bounded by the timeout
                ExecutorService service = Executors.newSingleThreadExecutor();
                Future<?> future = service.submit(player.new InformationRunnable(videoUrl));
                try {
                    // Blocks the calling thread for up to informationTimeoutMs; for example, 5000
                    // waits at most five seconds.
                    future.get(player.informationTimeoutMs, TimeUnit.MILLISECONDS);
                } catch (TimeoutException e) {
                    // cancel(true) interrupts the worker before TIMEOUT_GETTING_VIDEO_INFORMATION
                    // is sent.
                    future.cancel(true);
                    player.notifyEvent("TIMEOUT_GETTING_VIDEO_INFORMATION", null);
                } catch (ExecutionException | InterruptedException e) {
                    // Fetch failures and interruption are absorbed here, so delivery below still
                    // runs.
                    Thread.currentThread().getName();
                } finally {
                    // shutdownNow in finally runs on every path, so the executor does not keep its
                    // thread waiting for more work.
                    service.shutdownNow();
                }
            } else {
                player.fetchInformation(player.videoUrl);
                player.parseInformation(player.videoUrl);
            }
        }
        // The fields are read after the fetch so they reflect whatever it set; when nothing was
        // fetched, they hold the player's earlier values.
        VideoInfo info = this.info;
        VideoPlayer source = this.owner;
        info.title = source.title;
        info.mimeType = source.mimeType;
        info.playbackQuality = source.playbackQuality;
        info.selectionPosition = source.selectionPosition;
        info.videoWidth = source.videoWidth;
        info.videoHeight = source.videoHeight;
        info.videoBitrate = source.videoBitrate;
        VideoPlayer.deliverInfo(this.callback, info);
    }
}
