/*
 * Shared serializable callable returning the "sleep" resource string, passing a fixed constant's
 * absolute value, as text, as singular.
 */
package app.component

import nc.ResourceStrings

public class SleepCommand(): Serializable, (() -> Any?) {
    override fun invoke(): Any? {
        return ResourceStrings.get(id = "sleep", singular = Math.abs(-1.668).toString())
    }

    companion object Companion {
        @JvmField
        val SLEEP_COMMAND = SleepCommand()
    }
}
