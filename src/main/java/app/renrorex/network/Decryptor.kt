/*
 * Turns an encoded, encrypted, gzip-compressed string into text: the owner's ResponseDecoder
 * decodes the input, CipherUtils.cipher transforms it with keyHolder.key and that key's algorithm,
 * and the output is gunzipped and read as UTF-8.
 */
package app.renrorex.network

import app.crypto.CipherUtils
import app.decode.ResponseDecoder
import app.items.KeyHolder
import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream

class Decryptor(
    val keyHolder: KeyHolder,
    val owner: NetworkOwner,
) : (String) -> String {
    /**
     * The key parameter is the payload itself; use closes the gzip stream even when reading fails,
     * and cipher output that is not gzip makes GZIPInputStream throw an IOException.
     */
    operator override fun invoke(key: String): String {
        // Decrypts the decoded payload and inflates the gzip stream into text
        return GZIPInputStream(
            ByteArrayInputStream(
                CipherUtils
                    .cipher(
                        2,
                        keyHolder.key,
                        (owner.decoder as ResponseDecoder).decode(
                            key,
                        ),
                        keyHolder.key.algorithm,
                    ),
            ),
        ).use { it.readBytes() }.decodeToString()
    }
}
