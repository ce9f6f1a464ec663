package app.platform

import java.io.BufferedReader

object LineScanner {
    /**
     * Calls [action] with each line and its index until the input ends or [action] returns true.
     * [action] may read further lines from [reader] itself.
     */
    fun forEachLine(reader: BufferedReader, action: (line: String, index: Int) -> Boolean) {
        var index = 0
        while (true) {
            val line = reader.readLine() ?: return
            if (action(line, index++)) return
        }
    }
}
