// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.Statistics (FFmpegKit, not served by any registry;
// ../shared/DEPS.md §5.2): the progress of a run, as time processed (ms) and bytes written.
package com.arthenica.ffmpegkit;

public class Statistics {
    private final double time;
    private final long size;

    public Statistics(double time, long size) {
        this.time = time;
        this.size = size;
    }

    public double getTime() {
        return time;
    }

    public long getSize() {
        return size;
    }
}
