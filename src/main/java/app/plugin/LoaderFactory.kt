package app.plugin

import kotlin.reflect.KClass

/** Creates a [PluginHandle] for a plugin class */
internal object LoaderFactory : (KClass<*>) -> PluginHandle {

    /** Instantiates a new [PluginHandle] for the given [pluginClass] */
    override fun invoke(pluginClass: KClass<*>): PluginHandle = PluginHandle(pluginClass.java)

}
