/*
 * Turns a temp-file wrapper into a File that can be read. resolveFile sends text-provider wrappers
 * to exportToTextFile and all others to prepareFile. exportToTextFile checks canExportAsText, and
 * when it fails it also falls back to prepareFile. Otherwise writeLines copies the source into the
 * document's tempFile, passing each line through every handler in order.
 */
package app.renrorex.documents

import app.tempfile.TempFileWrapper
import providers.TextDocumentsProvider
import streams.TextSink
import app.ui.helpers.TextSource
import helpers.countLinesUntil
import helpers.openSink
import playlist.PlaylistFilter
import java.io.File

val handlers = listOf(PlaylistFilter())

private fun canExportAsText(document: TextDocumentsProvider): Boolean {
    // Accepted when any handler accepts the document, or when its mimeType has a charset or a type
    // starting with "text" (case ignored). A null mimeType with no accepting handler gives false.
    return handlers.any { it.shouldAccept(document) } || document.mimeType
        ?.takeIf { mime ->
            mime.charset() != null
                    || mime.type.startsWith("text", true)
        } != null
}

private fun writeLines(document: TextDocumentsProvider, source: TextSource, sink: TextSink) {
    countLinesUntil(source) { line, count ->
        val rewritten = handlers.fold(line) { text, handler ->
            handler.rewritePlaylistLine(document, text)
        }

        // The separator goes before every line except when count is 0, so lines "a" and "b" become
        // "a\nb" with no trailing newline.
        if (count > 0) {
            sink.write("\n")
        }

        sink.write(rewritten)
        false
    }
}

fun resolveFile(wrapper: TempFileWrapper): File {
    return if (wrapper is TextDocumentsProvider) {
        exportToTextFile(wrapper)
    } else {
        wrapper.prepareFile()
    }
}

// Text documents are copied line by line into the temp file, passing each line through the handlers
private fun exportToTextFile(document: TextDocumentsProvider): File {
    if (!canExportAsText(document)) {
        return document.prepareFile()
    }

    val source = document.source()
    val file = document.tempFile
    file.openSink().use { sink ->
        writeLines(document, source, sink)
    }
    return file
}
