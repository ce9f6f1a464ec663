/*
 * Returns the shortcuts string resource, looked up again on every call.
 */
package app.renrorex.network

import app.resources.ResourceStrings

object ShortcutsLoader : () -> Any? {
    operator override fun invoke(): Any? {
        return ResourceStrings.getString("shortcuts")
    }
}
