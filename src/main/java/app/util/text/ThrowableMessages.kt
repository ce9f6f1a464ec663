/*
 * Turns a throwable into display text. A null throwable gives "null". If any link of the cause
 * chain is an UnknownHostException, only its message or toString is returned. Otherwise the
 * printed stack trace is returned, shortened first for StackOverflowError. When that trace is
 * blank, the message or toString is used instead.
 */
package app.util.text

import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException

object ThrowableMessages {
	
	fun describe(throwable: Throwable?): String {
		if (throwable == null) {
			return "null"
		}
		
		var current: Throwable? = throwable
		while (current != null) {
			if (current is UnknownHostException) {
				return current.message ?: current.toString()
			}
			current = current.cause
		}
		
		if (throwable is StackOverflowError) {
			// Frame 2 is the reference frame. Frames after index 4 that match it in class, line,
			// method and file are removed from the throwable itself.
			val headerElement = throwable.stackTrace[2]
			if (headerElement != null) {
				// Keeps the first frames and drops later repeats of the recursing frame
				throwable.stackTrace = throwable.stackTrace
					.filterIndexed { index, element ->
						when {
							index <= 4 -> true
							element.className != headerElement.className -> true
							element.lineNumber != headerElement.lineNumber -> true
							element.methodName != headerElement.methodName -> true
							element.fileName != headerElement.fileName -> true
							else -> false
						}
					}
					.toTypedArray()
			}
		}
		
		val stringWriter = StringWriter()
		PrintWriter(stringWriter).use { printWriter ->
			throwable.printStackTrace(printWriter)
			printWriter.flush()
		}
		
		var description = stringWriter.toString()
		if (description.isBlank()) {
			description = throwable.message?.takeUnless { it.isBlank() } ?: throwable.toString()
		}
		return description
	}
}
