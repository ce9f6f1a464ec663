package files

import java.io.File
import java.nio.charset.Charset

/**
 * Returns the contents of this file as a String. The file is always closed.
 *
 * @param charset character set to use.
 *
 * @return file contents as a String.
 */
fun File.readText(charset: Charset = Charsets.UTF_8): String =
  reader(charset).use { it.readText() }

/**
 * Writes this [bytes] to the given [file].
 *
 * If the file doesn't exist, it is created.
 * If it exists, it is overridden.
 *
 * The file is always closed.
 */
fun File.writeBytes(bytes: ByteArray) {
  // outputStream() truncates an existing file before writing, and use closes the stream even if
  // write throws.
  outputStream().use {
    it.write(bytes)
  }
}

/**
 * Writes this [text] to the given [file].
 *
 * If the file doesn't exist, it is created.
 * If it exists, it is overridden.
 *
 * The file is always closed.
 *
 * @param charset character set to use.
 */
fun File.writeText(text: String, charset: Charset = Charsets.UTF_8) {
  // The whole string is encoded into one byte array in memory before any of it is written.
  writeBytes(text.toByteArray(charset))
}

/**
 * Reads this file line by line using the specified [charset], and returns the lines as a [List].
 *
 * **Note:** this method is not suitable for reading huge files, it will create a [List] containing all the file
 * lines.
 *
 * The file is always closed.
 *
 * @param charset character set to use.
 * @return [List] of file lines.
 */
fun File.readLines(charset: Charset = Charsets.UTF_8): List<String> {
  // An empty file yields an empty list. Every line is held in memory at once.
  val result = ArrayList<String>()
  forEachLine(charset) { result.add(it) }
  return result
}

/**
 * Reads this file line by line using the specified [charset], and call [action] with each line.
 *
 * The file is always closed.
 *
 * @param charset character set to use.
 */
fun File.forEachLine(charset: Charset, action: (String) -> Unit) =
  bufferedReader(charset).forEachLine(action)
