package logging

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

object Logger {
    @JvmField
    val forest = Forest()
    private val trees = mutableListOf<Tree>()
    @Volatile
    private var treeArray: Array<Tree> = emptyArray()

    @JvmStatic
    fun tag(tag: String): Tree = forest.tagAll(tag)

    @Suppress("MemberVisibilityCanBePrivate")
    abstract class Tree {
        /** Log a debug message with optional format args.  */
        open fun debug(message: String, vararg args: Any) {
            prepareLog(Log.DEBUG, null, message, *args)
        }

        /** Log an error with optional format args.  */
        open fun error(t: Throwable, message: String, vararg args: Any) {
            prepareLog(Log.ERROR, t, message, *args)
        }

        /** Return whether a message at `priority` should be logged.  */
        protected open fun isLoggable(priority: Int) = true

        /** Return whether a message at `priority` or `tag` should be logged.  */
        protected open fun isLoggableTag(tag: String?, priority: Int) = isLoggable(priority)

        /** Write a prepared message to the destination of this tree.  */
        protected abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)

        protected open fun formatMessage(message: String, args: Array<out Any?>) = String.format(message, *args)

        // Per-thread one-shot tag; set by tagAll and cleared by popTag on the next message from
        // the same thread.
        val explicitTag = ThreadLocal<String>()

        private fun stackTraceToString(t: Throwable): String {
            val sw = StringWriter(256)
            val pw = PrintWriter(sw, false)
            t.printStackTrace(pw)
            pw.flush()
            return sw.toString()
        }

        private fun prepareLog(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
            // Consume tag even when message is not loggable so that next message is correctly tagged.
            val tag = popTag()

            if (!isLoggableTag(tag, priority)) {
                return
            }

            // Empty or null message with a throwable logs only its stack trace; with neither,
            // nothing is logged.
            val message = if (message.isNullOrEmpty()) {
                if (t == null) return // Swallow message if it's null and there's no throwable.
                stackTraceToString(t)
            } else {
                // Format only when args are given, so a literal "%" in a plain message is not
                // parsed as a format specifier.
                val msg = if (args.isNotEmpty()) formatMessage(message, args) else message
                if (t != null) msg + "\n" + stackTraceToString(t) else msg
            }

            log(priority, tag, message, t)
        }

        open fun popTag(): String? {
            val tag = explicitTag.get()
            if (tag != null) {
                explicitTag.remove()
            }
            return tag
        }
    }

    /** A [Tree] that delegates to all planted trees in the [forest].  */
    class Forest : Tree() {
        /**
         * Fans out to every planted tree; with none planted the call does nothing.
         */
        override fun debug(message: String, vararg args: Any) {
            for (tree in treeArray) {
                tree.debug(message, *args)
            }
        }

        override fun error(t: Throwable, message: String, vararg args: Any) {
            for (tree in treeArray) {
                tree.error(t, message, *args)
            }
        }

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Forest overrides every entry point to delegate, so reaching its own log is treated
            // as an error.
            throw AssertionError()
        }

        /** Add a new logging tree. */
        fun plant(tree: Tree) {
            // Planting the forest into itself would make every call recurse without end.
            require(tree !== this) { "Cannot plant Timber into itself." }
            synchronized(trees) {
                trees.add(tree)
                // Rebuild the array inside the lock so concurrent plants cannot drop a tree.
                treeArray = trees.toTypedArray()
            }
        }

        /** Set a one-time tag on all planted trees. */
        fun tagAll(tag: String): Tree {
            // Tags only trees planted at this moment, and only for the calling thread.
            treeArray.forEach {
                it.explicitTag.set(tag)
            }
            return this
        }
    }
}
