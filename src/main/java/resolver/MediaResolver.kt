package resolver

import kotlin.reflect.KClass

/**
 * The site parsers that resolve a page URL into its media; each declares a static canParse(url).
 */
object MediaResolver {
    val plugins = mutableListOf<KClass<*>>()

    /**
     * Returns the first registered parser that can parse [url]; throws when none can.
     */
    fun resolve(url: String): KClass<*> = plugins.first {
        it.java.getMethod("canParse", String::class.java).invoke(null, url) == true
    }
}
