package app.plugin

import android.content.Context
import java.io.File
import plugin.Plugin
import app.json.ReflectionUtils

/** This class loads a given plugin */
class PluginHandle(private val pluginClass: Class<*>) {

    /** Checks the file support */
    private fun checkFileSupported(file: File): Boolean =
        ReflectionUtils.MethodInvoker(null, "isFileSupported")
            .addParam(File::class.java, file)
            .withStaticClass(pluginClass)
            .invoke() as Boolean

    /** Loads the plugin */
    fun loadPlugin(context: Context, file: File): Plugin {
        // Order must match constructorTypes: Context first, then File.
        val args = arrayOf(context as Any, file as Any)
        // Throws if the class lacks a (Context, File) constructor; PluginLoader's mapSafely then
        // moves on to the next loader.
        return ReflectionUtils.newInstance(pluginClass.name, Plugin::class.java, constructorTypes, args) as Plugin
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
