/*
 * Adapts an ExoPlayer Format to the FormatInfo interface, with one Format field read and boxed per
 * getter. Every getter returns null when the wrapped format is null, so a missing format can be
 * wrapped without checks. The pixel ratio comes from FormatUtils.PixelRatios and is repacked as a
 * FormatInfo.PixelRatio.
 */
package com.welnevo;

import android.util.Pair;

import com.google.android.exoplayer2.Format;

public final class ExoFormatInfo implements FormatInfo {
    @Override
    public final Integer getBitrate() {
        Format format = this.format;
        return format != null ? Integer.valueOf(format.A) : null;
    }

    @Override
    public final Integer getChannelCount() {
        Format format = this.format;
        return format != null ? Integer.valueOf(format.i) : null;
    }

    @Override
    public final String getCodec() {
        Format format = this.format;
        if (format != null) {
            return format.j;
        }
        return null;
    }

    @Override
    public final Float getFrameRate() {
        Format format = this.format;
        return format != null ? Float.valueOf(format.t) : null;
    }

    @Override
    public final Integer getHeight() {
        Format format = this.format;
        return format != null ? Integer.valueOf(format.s) : null;
    }

    @Override
    public final String getLanguage() {
        Format format = this.format;
        return format != null ? format.m : null;
    }

    @Override
    public final String getMimeType() {
        Format format = this.format;
        return format != null ? format.l : null;
    }

    @Override
    public final FormatInfo.PixelRatio getPixelRatio() {
        Format format = this.format;
        if (format != null) {
            // A null pair means no ratio is available, and the method then returns null as well.
            Pair exoPixelWidthHeight = FormatUtils.PixelRatios.of(format);
            if (exoPixelWidthHeight != null) {
                // Both pair components are treated as Number and narrowed to int.
                return new FormatInfo.PixelRatio(((Number) exoPixelWidthHeight.first).intValue(), ((Number) exoPixelWidthHeight.second).intValue());
            }
        }
        return null;
    }

    @Override
    public final Float getSpeed() {
        Format format = this.format;
        return format != null ? Float.valueOf(format.v) : null;
    }

    @Override
    public final Integer getWidth() {
        Format format = this.format;
        return format != null ? Integer.valueOf(format.r) : null;
    }

    /**
     * May be null; every getter checks for that before reading.
     */
    public final Format format;

    public ExoFormatInfo(Format format) {
        this.format = format;
    }
}
