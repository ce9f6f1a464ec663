/*
 * Creates DefaultSession player sessions, either from the no-argument constructor or from a given
 * source and options passed through unchanged.
 */
package app.renrorex.factory;

import player.PlayerApi;

public final class DefaultPlayerFactory implements PlayerFactory {

    @Override
    public PlayerApi.PlayerSession create() {
        return new DefaultSession();
    }

    @Override
    public PlayerApi.PlayerSession create(PlaybackSource source, PlaybackOptions options) {
        return new DefaultSession(source, options);
    }
}
