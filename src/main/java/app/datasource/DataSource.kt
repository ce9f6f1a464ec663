package app.datasource

import java.io.File
import java.io.FileFilter

/**
 * A storage area of the app: a root folder (from its config) holding one folder per named source.
 */
abstract class DataSource(private val config: Config) {

    /**
     * Where a data source keeps its folders.
     */
    interface Config {
        val root: File
    }

    /**
     * One named folder of a data source; it is created when first asked for.
     */
    class Source(val name: String, private val root: File) {
        fun directory(): File = File(root, name).apply { mkdirs() }

        fun listFiles(filter: FileFilter): List<File> = directory().listFiles(filter)?.toList().orEmpty()
    }

    protected fun source(name: String): Source = Source(name, config.root)

    /**
     * Creates the root folder ahead of the first read or write.
     */
    fun preload(): Boolean = config.root.isDirectory || config.root.mkdirs()
}
