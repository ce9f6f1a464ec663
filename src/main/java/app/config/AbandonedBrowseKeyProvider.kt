/*
 * Supplies the resource string for "abandoned_browse" each time it is invoked.
 */
package app.config

import app.strings.ResourceStrings

val AbandonedBrowseKeyProvider: () -> Any? = {
    ResourceStrings.string("abandoned_browse")
}
