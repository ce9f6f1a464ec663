package media

/** How a media's picture is projected; NONE is a flat picture. */
enum class VrMode {
    NONE
}
