/*
 * Stores a nullable Bundle and a read-only flag that callers set and read back through the
 * accessors below, choosing the storage by comparing the current thread with mainThread.
 */
package app.cyviria

import android.os.Bundle
import threads.mainThread

// The main thread uses plain fields; any other thread uses its own thread-local values.
abstract class CyviRia {
	private var bundle: Bundle? = null
	private var readOnly = false

	/**
	 * The lazy holders create each ThreadLocal only when a non-main thread first reads or writes
	 * it.
	 */
	private val bundleLocalHolder = lazy { ThreadLocal<Bundle>() }
	private val readOnlyLocalHolder = lazy { ThreadLocal<Boolean>() }

	private val bundleLocal by bundleLocalHolder
	private val readOnlyLocal by readOnlyLocalHolder

	fun getBundle(): Bundle? = if (mainThread === Thread.currentThread()) { bundle } else { bundleLocal.get() }

	/**
	 * A thread that never called setReadOnly reads false here.
	 */
	internal fun isReadOnly(): Boolean = if (mainThread === Thread.currentThread()) { readOnly } else { readOnlyLocal.get() ?: false }

	infix fun setBundle(newBundle: Bundle?) {
		if (mainThread === Thread.currentThread()) {
			bundle = newBundle
		} else {
			bundleLocal.set(newBundle)
		}
	}

	infix fun setReadOnly(newReadOnly: Boolean) {
		if (mainThread === Thread.currentThread()) {
			readOnly = newReadOnly
		} else {
			readOnlyLocal.set(newReadOnly)
		}
	}
}
