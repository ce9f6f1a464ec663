/*
 * Supplies the resource string for "pairs" each time it is invoked.
 */
package app.config

import app.strings.ResourceStrings

val PairsKeyProvider: () -> Any? = {
    ResourceStrings.string("pairs")
}
