/*
 * Supplies the resource string for "marked" each time it is invoked.
 */
package app.config

import app.strings.ResourceStrings

val MarkedKeyProvider: () -> Any? = {
    ResourceStrings.string("marked")
}
