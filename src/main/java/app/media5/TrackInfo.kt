/*
 * Maps each media format constant to its MIME type string and sorts it into audio or video by the
 * MIME prefix. Only the three manifest formats at the end set the private adaptive flag, which
 * defaults to false.
 */
package app.media5

enum class TrackInfo(
    val mimeType: String,
    private val adaptive: Boolean = false
) {
    AAC("audio/aac"),
    AMR("audio/amr"),
    APE("audio/x-ape"),
    AWB("audio/amr-wb"),
    FLAC("audio/flac"),
    IMY("audio/imelody"),
    M4A("audio/mp4"),
    MIDI("audio/midi"),
    MKA("audio/x-matroska"),
    MP3("audio/mpeg"),
    OGG("application/ogg"),
    SMF("audio/sp-midi"),
    WAV("audio/x-wav"),
    WMA("audio/x-ms-wma"),
    ASF("video/x-ms-asf"),
    AVS("video/avs-video"),
    DIVX("video/x-divx"),
    DVD("video/dvd"),
    FLV("video/x-flv"),
    M4V("video/x-m4v"),
    MKV("video/x-matroska"),
    MOV("video/quicktime"),
    MP2TS("video/mp2ts"),
    MP4("video/mp4"),
    MPEG("video/mpeg"),
    OGV("video/ogg"),
    RAW("video/x-raw-yuv"),
    RM("video/x-pn-realvideo"),
    SWF("video/x-shockwave-flash"),
    TGPP("video/3gpp"),
    TGPP2("video/3gpp2"),
    VIVO("video/vnd.vivo"),
    WMV("video/x-ms-wmv"),
    WTV("video/wtv"),
    /**
     * These entries pass true for adaptive, and their application/ MIME types make both isAudio
     * and isVideo false.
     */
    ISM("application/vnd.ms-sstr+xml", true),
    M3U8("application/vnd.apple.mpegurl", true),
    MPD("application/dash+xml", true);

    /**
     * Plain prefix test, so OGG with application/ogg counts as neither audio nor video.
     */
    val isAudio: Boolean get() = mimeType.startsWith("audio")
    val isVideo: Boolean get() = mimeType.startsWith("video")
}
