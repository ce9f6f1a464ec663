package app.plugin

import android.content.Context
import java.io.File
import plugin.Plugin
import reflection.Reflect

/** This class loads a given plugin */
class PluginHandle(private val pluginClass: Class<*>) {

    /** Checks the file support */
    private fun checkFileSupported(file: File): Boolean =
        Reflect.MethodCall(null, "isFileSupported")
            .param(File::class.java, file)
            .on(pluginClass)
            .call()

    /** Loads the plugin */
    fun loadPlugin(context: Context, file: File): Plugin {
        // Order must match constructorTypes: Context first, then File.
        val args = arrayOf(context as Any, file as Any)
        // Throws if the class lacks a (Context, File) constructor; PluginLoader's mapSafely then
        // moves on to the next loader.
        return Reflect.create(pluginClass.name, Plugin::class.java, constructorTypes, args)
    }

    /** Returns true if the file is supported */
    fun isSupported(file: File): Boolean = try { checkFileSupported(file) } catch (e: Exception) { false }

    /**
     * Shared by all handles, so the constructor signature is allocated once.
     */
    private companion object {
        /** Parameter types of the plugin constructor */
        private val constructorTypes = arrayOf(Context::class.java, File::class.java)
    }

}
