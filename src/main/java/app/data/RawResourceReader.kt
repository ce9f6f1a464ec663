/*
 * On each call, reads every byte of a raw resource, decodes them with PayloadCodec, and returns
 * what ResourceStrings.parse makes of the decoded value.
 */
package app.data

import codec.PayloadCodec
import parsing.ResourceStrings

object RawResourceReader : () -> Any? {
    override fun invoke(): Any? {
        val json = ResourceData.context.resources.openRawResource(PayloadCodec.rawResourceId).use {
            it.readBytes()
        }
        return ResourceStrings.parse(PayloadCodec.decode(json))
    }
}
