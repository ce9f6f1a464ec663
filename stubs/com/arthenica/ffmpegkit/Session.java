// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.Session (FFmpegKit, not served by any registry;
// ../shared/DEPS.md §5.2): only the members the app calls.
package com.arthenica.ffmpegkit;

public interface Session {
    /** Null while the session runs. */
    ReturnCode getReturnCode();

    void cancel();
}
