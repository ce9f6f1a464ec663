/*
 * Lets Binder clients control the player owned by an AudioService by forwarding every
 * PlaybackControl call, and the extra state queries, to the MediaPlayerWrapper taken from the
 * service at construction. Only the track title is read from the service itself, on each call; all
 * other results come straight from that one wrapper, so they reflect its current state.
 */
package app.renrorex.binder;

import app.media4.MediaPlayerWrapper;

import android.os.Binder;

import app.renrorex.services.AudioService;

import app.renrorex.playback.PlaybackControl;

public final class PlaybackBinder extends Binder implements PlaybackControl {
    private final AudioService service;
    private final MediaPlayerWrapper player;

    public PlaybackBinder(AudioService service) {
        this.service = service;
        // The wrapper is fetched only once, so every later call goes to this same object even if
        // getPlayer would later return another.
        this.player = service.getPlayer();
    }

    public final String getTrackTitle() {
        return service.getCurrentTitle();
    }

    public final boolean isLoaded() {
        return player.isLoading();
    }

    public final boolean isPrepared() {
        return player.isPrepared();
    }

    public final void stop() {
        player.stop2();
    }

    @Override
    public int getBufferPercentage() {
        return player.getBufferPercentage();
    }

    @Override
    public boolean getCanPause() {
        return player.getCanPause();
    }

    @Override
    public boolean getCanSeek() {
        return player.getCanSeek();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void seekTo(long position) {
        player.seekTo(position);
    }

    @Override
    public void start() {
        player.start();
    }
}
