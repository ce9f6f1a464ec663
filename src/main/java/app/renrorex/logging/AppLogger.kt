/*
 * Sets up Timber logging: the first access to the object plants a tree that forwards INFO, WARN,
 * ERROR and ASSERT messages to Logcat. VERBOSE and DEBUG fall through the when and are dropped.
 */
package app.renrorex.logging

import android.util.Log
import timber.log.Timber

object AppLogger {
    private val renrorexLogger: Timber.Tree by lazy { getLogger("Renrorex") }
    private val androidLogger: Timber.Tree by lazy { AndroidLogTree() }

    private class AndroidLogTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            when (priority) {
                Log.INFO -> Log.i(tag, message)
                Log.WARN -> Log.w(tag, message, t)
                Log.ERROR -> Log.e(tag, message, t)
                Log.ASSERT -> Log.wtf(tag, message, t)
            }
        }
    }

    init {
        Timber.plant(androidLogger)
    }

    /**
     * Timber.tag sets the tag for the next log call on the current thread and returns Timber's
     * shared tree.
     */
    fun getLogger(tag: String): Timber.Tree {
        return Timber.tag(tag)
    }

    fun getRenrorexLoggerTree(): Timber.Tree {
        return renrorexLogger
    }

    fun getAndroidLoggerTree(): Timber.Tree {
        return androidLogger
    }
}
