/*
 * Computes message digests and renders them as lowercase hex. hashString encodes the text, digest
 * runs a fresh MessageDigest for the named algorithm, and toHex turns each byte into two
 * characters. sha1 and sha256 fix the algorithm name.
 */
package util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class HashUtils {
    public static final HashUtils instance = new HashUtils();

    private HashUtils() {

    }

    private final String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        int index = 0;

        for (int length = bytes.length; index < length; ++index) {
            byte value = bytes[index];
            // Formatter treats a negative byte as unsigned, so -1 becomes "ff" and 10 becomes
            // "0a". Every byte gives exactly two characters, so SHA-256 yields 64 characters and
            // SHA-1 yields 40.
            builder.append(String.format("%02x", Arrays.copyOf(new Object[]{value}, 1)));
        }

        String result = builder.toString();
        return result;
    }

    public final String hashString(String input, String algorithm)
            throws NoSuchAlgorithmException {
        // Hashes the bytes of the string under the charset held in Charsets.UTF_8, so the same input
        // always gives the same digest.
        byte[] bytes = input.getBytes(kotlin.text.Charsets.UTF_8);
        return toHex(this.digest(bytes, algorithm));
    }

    public final byte[] digest(byte[] input, String algorithm)
            throws NoSuchAlgorithmException {
        // A new instance per call, so no digest state is shared between calls. An unknown
        // algorithm name throws NoSuchAlgorithmException.
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        messageDigest.update(input, 0, input.length);
        byte[] result = messageDigest.digest();
        return result;
    }

    public final String sha1(String input) throws NoSuchAlgorithmException {
        return hashString(input, "SHA-1");
    }

    public final String sha256(String input) throws NoSuchAlgorithmException {
        return hashString(input, "SHA-256");
    }
}
