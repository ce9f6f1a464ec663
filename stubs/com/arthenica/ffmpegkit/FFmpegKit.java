// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFmpegKit (the native FFmpeg engine, not served by
// any registry; ../shared/DEPS.md §5.2). It runs no codec: see FFmpegSession for what a run does.
package com.arthenica.ffmpegkit;

public class FFmpegKit {
    private FFmpegKit() {
    }

    /**
     * Starts the run on a background thread; the callback gets the session when it ends.
     */
    public static FFmpegSession executeWithArgumentsAsync(String[] arguments,
                                                          FFmpegSessionCompleteCallback completeCallback) {
        FFmpegSession session = new FFmpegSession(arguments, completeCallback);
        session.startAsync();
        return session;
    }
}
