package media

/**
 * How a station's or group's image is fitted into its view (the `imageScale` field). Kept by
 * [name] and read back with [valueOf]; [FIT_CENTER] is the default when none or an unknown one is
 * given.
 */
enum class ImageScale {
    FIT_CENTER,
}
