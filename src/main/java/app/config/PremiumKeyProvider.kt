/*
 * Supplies the resource string for "premium" each time it is invoked.
 */
package app.config

import app.strings.ResourceStrings

val PremiumKeyProvider: () -> Any? = {
    ResourceStrings.string("premium")
}
