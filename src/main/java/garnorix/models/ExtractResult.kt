package garnorix.models

/**
 * What an extraction gave: the media it found and the errors it met.
 */
class ExtractResult(
    val items: MutableList<Vimedia> = mutableListOf(),
    private val errors: MutableList<Throwable> = mutableListOf()
) {
    constructor(media: Vimedia) : this(mutableListOf(media))

    constructor(error: Throwable) : this(errors = mutableListOf(error))

    fun add(media: Vimedia) {
        items.add(media)
    }

    fun hasErrors(): Boolean = errors.isNotEmpty()

    fun errors(): List<Throwable> = errors
}
