/*
 * Registers the five parser classes with MediaResolver, then PlaylistExtractor and the default
 * GenericExtractor with HostRegistry.
 */
package app.stream2

import extractor.PlaylistExtractor
import host.HostRegistry
import kotlin.reflect.KClass
import media.GenericExtractor
import app.renrorex.parser.M3uParser
import app.renrorex.parser.MailRuParser
import app.renrorex.parser.MyviParser
import app.renrorex.parser.OkRuParser
import app.renrorex.parser.VimpleParser
import resolver.MediaResolver

object PluginRegistry {
    private val plugins = listOf<KClass<*>>(
        M3uParser::class,
        MailRuParser::class,
        MyviParser::class,
        OkRuParser::class,
        VimpleParser::class
    )

    fun registerAll() {
        MediaResolver.plugins.addAll(plugins)
        val registry = HostRegistry
        registry.register(PlaylistExtractor::class)
        // GenericExtractor is registered as the default, separately from the specific playlist
        // extractor.
        registry.registerDefault(GenericExtractor::class)
    }
}
