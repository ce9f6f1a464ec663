package com.welnevo;

/**
 * The video platforms the SDK's video test plays from.
 */
public enum VideoPlatform {
    YOUTUBE,
    FACEBOOK,
    TWITCH
}
