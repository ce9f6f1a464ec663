/*
 * Supplies the resource string for "inset" each time it is invoked.
 */
package app.config

import app.strings.ResourceStrings

val InsetKeyProvider: () -> Any? = {
    ResourceStrings.string("inset")
}
