package extensions

import java.io.File

/** True when the path names a regular file that is there now. */
fun File.isExistingFile(): Boolean = isFile
