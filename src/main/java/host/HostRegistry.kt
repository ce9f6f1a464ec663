package host

import kotlin.reflect.KClass

/**
 * The extractors for stream hosts, and the one used for a host none of them claims.
 */
object HostRegistry {
    val extractors = mutableListOf<KClass<*>>()
    var defaultExtractor: KClass<*>? = null
        private set

    fun register(extractor: KClass<*>) {
        extractors.add(extractor)
    }

    fun registerDefault(extractor: KClass<*>) {
        defaultExtractor = extractor
    }
}
