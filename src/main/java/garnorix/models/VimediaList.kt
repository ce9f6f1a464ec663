package garnorix.models

/**
 * The media found for a station, in the order they were found.
 */
class VimediaList : ArrayList<Vimedia>() {
    fun addItems(items: Collection<Vimedia>) {
        addAll(items)
    }
}
