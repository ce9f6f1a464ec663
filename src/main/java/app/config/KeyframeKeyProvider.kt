/*
 * Supplies the resource string for "keyframe" each time it is invoked.
 */
package app.config

import app.strings.ResourceStrings

val KeyframeKeyProvider: () -> Any? = {
    ResourceStrings.string("keyframe")
}
