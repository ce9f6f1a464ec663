/*
 * Maps VideoPlatform ordinals to case numbers: YOUTUBE 1, FACEBOOK 2, TWITCH 3, and every other
 * constant 0. Each entry is guarded against NoSuchFieldError, so a missing constant leaves its
 * slot at 0.
 */
package com.welnevo;

public abstract class VideoPlatformOrdinalMap {
    public static final int[] SWITCH_MAP = new int[VideoPlatform.values().length];

    static {
        try {
            SWITCH_MAP[VideoPlatform.YOUTUBE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[VideoPlatform.FACEBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[VideoPlatform.TWITCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
