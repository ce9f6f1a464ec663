package threads

import android.os.Looper

/**
 * The app's main (UI) thread, which the theme-attribute readers and CyviRia compare the
 * current thread with.
 */
@JvmField
val mainThread: Thread = Looper.getMainLooper().thread
