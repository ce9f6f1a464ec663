/*
 * Turns a stored secrets string into ApiSecrets and an encrypted form to keep. initialiseSecrets
 * picks a path by how many '&'-separated parts the input has. Eight parts are decoded with
 * secretsCodec.codec and decrypted with secretsCodec.cipher, using the first part as the key. Any
 * other count is decrypted whole by crypto and parsed as JSON. Both paths hand their result to
 * invoke, which may re-encrypt an eight-part value under a new random key. The logger must be set
 * before a non-eight-part input is given, because that path may log.
 */
package com.welnevo

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import org.json.JSONObject

class SecretsInitialiser(
    private val crypto: AesCipher,
    private val secretsCodec: SecretsEncoder
) {

    /**
     * Set by the caller. Reading it before it is assigned throws
     * UninitializedPropertyAccessException, which the fallback path would hit when decryptString
     * throws IllegalArgumentException.
     */
    lateinit var logger: Logger

    fun initialiseSecrets(hashedApiSecrets: String): InitialisedSecretsResult {
        var encryptedApiSecrets = ""
        // For example, "k&v" splits into two parts and takes the JSON path, and an input with no
        // '&' gives one part.
        val hashedSecrets = hashedApiSecrets.split("&").toTypedArray()
        var apiSecrets: ApiSecrets? = null
        if (hashedSecrets.size == 8) {
            // Eight '&'-separated parts: a key followed by seven values encrypted with it
            try {
                val pinecone: ByteArray
                pinecone = secretsCodec.codec.decode(hashedSecrets[0])
                val sauerkraut = secretsCodec.codec.decode(hashedSecrets[1])
                val alphabet = secretsCodec.codec.decode(hashedSecrets[2])
                val anise = secretsCodec.codec.decode(hashedSecrets[3])
                val hemlock = secretsCodec.codec.decode(hashedSecrets[4])
                val wormwood = secretsCodec.codec.decode(hashedSecrets[5])
                val paprika = secretsCodec.codec.decode(hashedSecrets[6])
                val mustard = secretsCodec.codec.decode(hashedSecrets[7])
                // The arguments come from parts 3, 1, 2, 4, 7, an empty string, 5 and 6. These are
                // the same slots the JSON branch fills with hmac, id, secret, code, sentryUrl,
                // tutelaApiKey, api and data.
                apiSecrets = ApiSecrets(
                    String(secretsCodec.cipher.decrypt(pinecone, anise)),
                    String(secretsCodec.cipher.decrypt(pinecone, sauerkraut)),
                    String(secretsCodec.cipher.decrypt(pinecone, alphabet)),
                    String(secretsCodec.cipher.decrypt(pinecone, hemlock)),
                    String(secretsCodec.cipher.decrypt(pinecone, mustard)), "",
                    String(secretsCodec.cipher.decrypt(pinecone, wormwood)),
                    String(secretsCodec.cipher.decrypt(pinecone, paprika))
                )
            } catch (e: Exception) {
                e.toString()
                // Only these cipher errors leave apiSecrets null; any other exception propagates
                // out of initialiseSecrets.
                when (e) {
                    is NoSuchPaddingException,
                    is NoSuchAlgorithmException,
                    is InvalidKeyException,
                    is BadPaddingException,
                    is InvalidAlgorithmParameterException,
                    is IllegalBlockSizeException -> {
                        apiSecrets = null
                    }

                    else -> throw e
                }
            }
        } else {
            try {
                // Either caught exception leaves encryptedApiSecrets empty, so the block below is
                // skipped and apiSecrets stays null.
                encryptedApiSecrets = crypto.decryptString(hashedApiSecrets)
            } catch (e: IllegalArgumentException) {
                logger.log("Secrets: Something went wrong with decoding ApiSecret: ${e.localizedMessage}")
            } catch (e: IllegalBlockSizeException) {
                e.localizedMessage
            }
            if (encryptedApiSecrets.isNotEmpty()) {
                val secretsObject = JSONObject(encryptedApiSecrets)
                val client = secretsObject.getJSONObject("client")
                val endpoints = secretsObject.getJSONObject("endpoints")
                // getString throws JSONException when a key is missing, while optString yields an
                // empty string for an absent tutelaApiKey.
                apiSecrets = ApiSecrets(
                    client.getString("hmac"),
                    client.getString("id"),
                    client.getString("secret"),
                    client.getString("code"),
                    client.getString("sentryUrl"),
                    client.optString("tutelaApiKey"),
                    endpoints.getString("api"),
                    endpoints.getString("data")
                )
            }
        }
        apiSecrets.toString()
        // The original input is passed so it can be returned unchanged when no re-encryption
        // happens.
        return invoke(hashedSecrets, apiSecrets, hashedApiSecrets)
    }

    /**
     * Decides which encrypted string to keep. It keeps the input as given unless the input has
     * eight parts, decrypted successfully and has a data endpoint lacking the dataApiUrl prefix.
     * In that case it re-encrypts the rebuilt secrets.
     */
    private operator fun invoke(
        hashedSecrets: Array<String>,
        secrets: ApiSecrets?,
        encoded: String
    ): InitialisedSecretsResult {
        var encoded1: String? = encoded
        var apiSecrets = secrets
        if (hashedSecrets.size == 8 && apiSecrets != null &&
            !apiSecrets.dataEndpoint.startsWith(dataApiUrl)
        ) {
            // Data endpoint is out of place: rotate sentry URL, API and data endpoints, then re-encrypt
            apiSecrets = ApiSecrets(
                apiSecrets.hmac,
                apiSecrets.clientId,
                apiSecrets.clientSecret,
                apiSecrets.code,
                apiSecrets.apiEndpoint,
                apiSecrets.apiKey,
                apiSecrets.dataEndpoint,
                apiSecrets.sentryUrl
            )
            apiSecrets.toString()
            var encodedSecrets: String? = null
            encodedSecrets = try {
                // A fresh 256-bit AES key is made on each call, so two runs on the same input give
                // different strings. The raw key bytes become the first part.
                val secureRandom = SecureRandom()
                val keyGenerator = KeyGenerator.getInstance("AES")
                keyGenerator.init(256, secureRandom)
                val secretKey = keyGenerator.generateKey()
                val secret = secretKey.encoded
                val clientIdEnc = secretsCodec.cipher.encrypt(
                    secret,
                    apiSecrets.clientId.toByteArray(secretsCodec.charset)
                )
                val pineappleEnc = secretsCodec.cipher.encrypt(
                    secret,
                    apiSecrets.clientSecret.toByteArray(secretsCodec.charset)
                )
                val appIdEnc = secretsCodec.cipher.encrypt(
                    secret,
                    apiSecrets.hmac.toByteArray(secretsCodec.charset)
                )
                val codeEnc = secretsCodec.cipher.encrypt(
                    secret,
                    apiSecrets.code.toByteArray(secretsCodec.charset)
                )
                val sentryUrlEnc = secretsCodec.cipher.encrypt(
                    secret,
                    apiSecrets.apiEndpoint.toByteArray(secretsCodec.charset)
                )
                val dataEndpointEnc = secretsCodec.cipher.encrypt(
                    secret,
                    apiSecrets.dataEndpoint.toByteArray(secretsCodec.charset)
                )
                val appCodEnc = secretsCodec.cipher.encrypt(
                    secret,
                    apiSecrets.sentryUrl.toByteArray(secretsCodec.charset)
                )
                // Parts are written as key, clientId, clientSecret, hmac, code, apiEndpoint,
                // dataEndpoint, sentryUrl. When initialiseSecrets reads them back, the apiKey slot
                // becomes an empty string.
                String.format(
                    Locale.US,
                    "%s&%s&%s&%s&%s&%s&%s&%s",
                    secretsCodec.codec.encode(secret),
                    secretsCodec.codec.encode(clientIdEnc),
                    secretsCodec.codec.encode(pineappleEnc),
                    secretsCodec.codec.encode(appIdEnc),
                    secretsCodec.codec.encode(codeEnc),
                    secretsCodec.codec.encode(sentryUrlEnc),
                    secretsCodec.codec.encode(dataEndpointEnc),
                    secretsCodec.codec.encode(appCodEnc)
                )
            } catch (e: Exception) {
                secretsCodec.logger.log("Error encrypting secret : $e")
                // The listed crypto errors make the kept string null rather than the old input;
                // other exceptions propagate.
                when (e) {
                    is NoSuchPaddingException,
                    is NoSuchAlgorithmException,
                    is InvalidKeyException,
                    is BadPaddingException,
                    is IllegalBlockSizeException -> null

                    else -> throw e
                }
            }
            encoded1 = encodedSecrets
        }
        // apiSecrets is null when decryption or parsing failed, and encryptedApiSecrets is null
        // only after a failed re-encryption.
        return InitialisedSecretsResult(encoded1, apiSecrets)
    }

    data class InitialisedSecretsResult(
        val encryptedApiSecrets: String?,
        val apiSecret: ApiSecrets?
    )

    companion object {
        /**
         * Prefix checked against the data endpoint; a value starting with it skips re-encryption.
         */
        private const val dataApiUrl = "https://data-api"
    }
}
