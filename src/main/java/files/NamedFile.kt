/*
 * Exception type that passes a directory, an optional child file and an optional name to
 * FileSystemException.
 */
package files

import java.io.File

class NamedFile : FileSystemException {
  constructor(directory: File, child: File? = null, fileName: String? = null) : super(directory, child, fileName)
}
