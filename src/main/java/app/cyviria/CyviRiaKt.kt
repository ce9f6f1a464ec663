/*
 * These extension helpers reach the Bundle that a CyviRia holds for the calling thread and throw
 * IllegalStateException when none is set; writes also throw while the read-only flag is on.
 */
package app.cyviria

import android.os.Bundle
import kotlin.properties.ReadWriteProperty

fun bundleOf(spec: CyviRia): Bundle = spec.requireBundle()

fun CyviRia.putBundleValue(key: String, value: Any?) = checkedPut(key, value)

val CyviRia.bundle: ReadWriteProperty<CyviRia, Any?> get() = BundleDelegate

private fun CyviRia.requireBundle(): Bundle = getBundle() ?: error(
	"Bundle property accessed outside with() function! Thread: ${Thread.currentThread()}"
)

private fun CyviRia.checkedPut(key: String, value: Any?) {
	check(!isReadOnly()) {
		"The CyviRia is in read only mode! If you're trying to mutate extras of an Activity, use putExtras instead of withExtras."
	}
	// The value reaches StyleTarget.put only after both checks pass.
	StyleTarget.put(requireBundle(), key, value)
}
