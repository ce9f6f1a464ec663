/*
 * Computes an HMAC-SHA256 of the input string, keyed with the bytes of a fixed string literal, and
 * returns the digest as trimmed Base64 text.
 */
package com.welnevo;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class HmacSigner {

    public static String hmacSha256Base64(String data) {
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");

            byte[] hmacSha256Bytes = "HMAC_SECRET_KEY_PLACEHOLDER".getBytes();
            SecretKeySpec secretKey = new SecretKeySpec(hmacSha256Bytes, "HmacSHA256");
            sha256_HMAC.init(secretKey);

            byte[] digest = sha256_HMAC.doFinal(data.getBytes());

            // A 32-byte digest encodes to 44 Base64 characters, so DEFAULT adds only a trailing
            // newline, which trim() removes.
            return new String(Base64.encode(digest, Base64.DEFAULT)).trim();
        } catch (NoSuchAlgorithmException | InvalidKeyException ignore) {
        }
        // empty token returned in case of error
        return "";
    }
}
