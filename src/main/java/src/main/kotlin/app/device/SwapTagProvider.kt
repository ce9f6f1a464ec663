/*
 * Returns the resource string found under the key swap; one shared instance sits in the companion
 * object.
 */
package app.device

import app.resources.ResourceStrings

class SwapTagProvider : () -> Any? {
    override fun invoke(): Any? = ResourceStrings.lookup("swap")

    companion object {
        val instance = SwapTagProvider()
    }
}
