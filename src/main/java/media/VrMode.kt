package media

/**
 * How a media is projected for VR viewing.
 */
enum class VrMode {
    NONE
}
