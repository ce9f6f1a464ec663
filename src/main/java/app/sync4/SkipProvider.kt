/*
 * Gives the resource string stored under the key "skip" each time it is invoked.
 */
package app.sync4

import app.strings.ResourceStrings

object SkipProvider : () -> String {
    override fun invoke() = ResourceStrings.get("skip")
}
