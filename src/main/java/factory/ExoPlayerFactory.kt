package factory

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.TrackSelector

/** Builds the ExoPlayer of the video view's ExoPlayer backend around its track selector. */
object ExoPlayerFactory {
    fun create(context: Context, trackSelector: TrackSelector): ExoPlayer =
        ExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .build()
}
