// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback (FFmpegKit, not served
// by any registry; ../shared/DEPS.md §5.2).
package com.arthenica.ffmpegkit;

@FunctionalInterface
public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
