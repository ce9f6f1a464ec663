package plugin

import parsers.TextTarget

/**
 * A loader that [app.plugin.PluginLoader] picks for a file (by its static isFileSupported(File))
 * and builds with a (Context, File) constructor.
 */
interface Plugin : TextTarget
