/*
 * Exposes one ExoPlayer Format through IJKPlayer's IMediaFormat key lookups, turning fields such
 * as size, frame rate, bit rate, sample rate and channel count into display strings or raw
 * integers. Each call reads the wrapped Format directly, with no caching.
 */
package app.renrorex.ijkplayer.backends.exoplayer;

import com.google.android.exoplayer2.Format;

import tv.danmaku.ijk.media.player.misc.IMediaFormat;

/**
 * Adapts ExoPlayer's audio/video Format to IJKPlayer's IMediaFormat interface
 */
public final class ExoPlayerMediaFormat implements IMediaFormat {
    private final Format format;

    public ExoPlayerMediaFormat(Format format) {
        this.format = format;
    }

    @Override
    public String getString(String name) {
        // A null key gets the same "N/A" placeholder as any unrecognised key instead of throwing.
        if (name == null) return "N/A";

        switch (name) {
            case "ijk-resolution-ui":
                return format.width + "x" + format.height;

            case "ijk-frame-rate-ui":
                // A null from the helper means the frame rate is zero or negative, so it shows as
                // "N/A".
                Float fps = getFrameRate();
                return fps != null ? fps.toString() : "N/A";

            case "ijk-bit-rate-ui":
                return getBitRateText();

            case "ijk-sample-rate-ui":
                return format.sampleRate + " Hz";

            case "ijk-channel-ui":
                Integer channels = getChannelCount();
                return channels != null ? channels.toString() : "N/A";

            case "ijk-codec-name-ui":
                return format.codecs != null ? format.codecs : "N/A";

            case "ijk-pixel-format-ui":
                // Fixed text, not read from the wrapped Format.
                return "yuv420p";

            default:
                return "N/A";
        }
    }

    @Override
    public int getInteger(String name) {
        // Null or unrecognised keys give 0, and values are returned raw, without the positive-only
        // checks that the string path applies.
        if (name == null) return 0;

        switch (name) {
            case "ijk-bit-rate-ui":
                return format.bitrate;

            case "ijk-sample-rate-ui":
                return format.sampleRate;

            case "ijk-channel-ui":
                return format.channelCount;

            default:
                return 0;
        }
    }

    /**
     * Non-positive values map to null here and in the bit-rate and channel helpers, so callers can
     * show "N/A".
     */
    private Float getFrameRate() {
        if (format.frameRate > 0) {
            return format.frameRate;
        }
        return null;
    }

    private Integer getBitRate() {
        if (format.bitrate > 0) {
            return format.bitrate;
        }
        return null;
    }

    private String getBitRateText() {
        Integer bitRate = getBitRate();
        if (bitRate == null) return "N/A";

        // Integer division truncates: 999 gives "999 bits/s", 128000 gives "128 kb/s" and 1999
        // gives "1 kb/s".
        if (bitRate < 1000) {
            return bitRate + " bits/s";
        } else {
            return (bitRate / 1000) + " kb/s";
        }
    }

    private Integer getChannelCount() {
        if (format.channelCount > 0) {
            return format.channelCount;
        }
        return null;
    }
}
