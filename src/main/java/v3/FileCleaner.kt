package v3

import java.io.File

object FileCleaner {
    /** Deletes [path]; a folder only when empty unless [recursive]. */
    fun delete(path: File, recursive: Boolean): Boolean =
        if (recursive) path.deleteRecursively() else path.delete()
}
