/*
 * On each call, decodes the string from owner.encodedProvider with the owner's ResponseDecoder and
 * returns the result.
 */
package app.renrorex.network

import app.decode.ResponseDecoder

class CacheLookup(
    val owner: NetworkOwner,
) : () -> Any? {
    operator override fun invoke(): Any? {
        return (owner.decoder as ResponseDecoder).decode(
            owner.encodedProvider.invoke() as String,
        )
    }
}
