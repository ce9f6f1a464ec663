package app.renrorex.delegates

import app.renrorex.tasks.SyncTask
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds the running [SyncTask]; a task that is replaced has its import cancelled, so only the
 * newest one reports a result.
 */
class SyncTaskDelegate : ReadWriteProperty<Any?, SyncTask?> {
    private var task: SyncTask? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): SyncTask? = task

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: SyncTask?) {
        task?.takeIf { it !== value }?.cancelImport()
        task = value
    }
}
