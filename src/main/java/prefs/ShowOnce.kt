package prefs

/**
 * One object per key for the life of the process: the first call for a key creates it, later
 * calls return that same object, so a message under one key is built and shown once.
 */
object ShowOnce {
    private val instances = HashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getOrCreate(key: String, create: () -> T): T =
        instances.getOrPut(key, create) as T
}
