/*
 * Wraps a media3 BaseMediaSource in a Serializable holder whose single field is set once at
 * construction.
 */
package com.welnevo;

import androidx.media3.exoplayer.source.BaseMediaSource;

import java.io.Serializable;

public final class MediaSourceHolder implements Serializable {
    public final BaseMediaSource mediaSource;

    public MediaSourceHolder(BaseMediaSource baseMediaSource) {
        this.mediaSource = baseMediaSource;
    }
}
