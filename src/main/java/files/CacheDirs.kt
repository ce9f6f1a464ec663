package files

import android.content.Context
import java.io.File

object CacheDirs {
    /** The cache folder where exports are written before they are shared; created when missing. */
    fun forContext(context: Context): File = File(context.cacheDir, "export").apply { mkdirs() }
}
