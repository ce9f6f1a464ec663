/*
 * Defines two preset stream candidates, SD and HD. Both are built once when the class loads, each
 * with probability 50, manifest type UNKNOWN and -1 for the screen-resolution probability, the
 * same value the parser uses when that key is missing.
 */
package com.welnevo;

public abstract class VideoConstants {
    public static final StreamCandidate SD_VIDEO;
    public static final StreamCandidate HD_VIDEO;

    static {
        StreamCandidate streamCandidate = new StreamCandidate(50, "SD", "https://media.example/video/360_clipped.mp4", "cloudfront", ManifestType.UNKNOWN, -1);
        SD_VIDEO = streamCandidate;
        StreamCandidate streamCandidate2 = new StreamCandidate(50, "HD", "https://media.example/video/720_clipped.mp4", "cloudfront", ManifestType.UNKNOWN, -1);
        HD_VIDEO = streamCandidate2;
    }
}
