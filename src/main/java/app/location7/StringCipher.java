/*
 * Encrypts and decrypts UTF-8 strings with a key derived from a password, and exchanges the
 * ciphertext as Base64 text. encrypt and decrypt share deriveKeySpec, the stored IV and the
 * SecureRandom, so decrypt recovers the text only with the same password, salt and settings that
 * encrypt used. The algorithm names, key length, iteration count and IV are fixed at construction.
 * The short constructor reads most of these values from ResourceStrings. Any failure, checked or
 * unchecked, reaches the caller unchanged through sneakyThrow.
 */
package app.location7;

import android.util.Base64;

import kotlin.text.Charsets;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import strings.ResourceStrings;

public final class StringCipher {

    /**
     * Used as its UTF-8 bytes in every key derivation, so changing it makes existing ciphertext
     * undecryptable.
     */
    public final String salt;
    /**
     * Key length in bits, handed to PBEKeySpec.
     */
    public final int keyLength;
    public final String cipherTransformation;
    public final String secretKeyAlgorithm;
    public final String keyFactoryAlgorithm;
    public final String digestAlgorithm;
    public final SecureRandom random;
    /**
     * Shared by every encrypt and decrypt call. decrypt needs the same IV that encrypt used.
     */
    public final IvParameterSpec iv;
    public final int iterationCount;
    /**
     * Applied both when encrypt encodes and when decrypt decodes, so the two sides must agree on
     * it.
     */
    public final int base64Flags;

    public StringCipher(String salt, int base64Flags) {
        // Defaults come from ResourceStrings, the iteration count is 1, and the IV array is newly
        // allocated with a looked-up length.
        this(salt, ResourceStrings.lookupInt(5807863), base64Flags, 1, ResourceStrings.lookupString("composite"),
                ResourceStrings.lookupString("enhance"), ResourceStrings.lookupString("confirmation"),
                ResourceStrings.lookupString("confirmations"), ResourceStrings.lookupString("content_length"),
                new byte[ResourceStrings.lookupInt(64507)]);
    }

    public StringCipher(String salt, int keyLength, int base64Flags,
                        int iterationCount, String cipherTransformation,
                        String secretKeyAlgorithm, String keyFactoryAlgorithm,
                        String digestAlgorithm, String randomAlgorithm, byte[] ivBytes) {
        // The assignments sit inside the try because SecureRandom.getInstance throws a checked
        // exception, which is rethrown unchecked.
        try {
            this.salt = salt;
            this.keyLength = keyLength;
            this.base64Flags = base64Flags;
            this.iterationCount = iterationCount;
            this.cipherTransformation = cipherTransformation;
            this.secretKeyAlgorithm = secretKeyAlgorithm;
            this.keyFactoryAlgorithm = keyFactoryAlgorithm;
            this.digestAlgorithm = digestAlgorithm;
            this.random = SecureRandom.getInstance(randomAlgorithm);
            this.iv = new IvParameterSpec(ivBytes);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // password is hashed, Base64-encoded and then stretched with PBE
    private SecretKeySpec deriveKeySpec(String password) throws GeneralSecurityException {
        // A new MessageDigest is created on each call, so concurrent callers share no digest
        // state.
        MessageDigest md = MessageDigest.getInstance(digestAlgorithm);
        md.update(password.getBytes(Charsets.UTF_8));
        // NO_PADDING is fixed here whatever base64Flags holds, so the key depends only on the
        // password, the salt and the configured algorithms.
        char[] input = Base64.encodeToString(md.digest(), Base64.NO_PADDING).toCharArray();
        SecretKeyFactory factory = SecretKeyFactory.getInstance(keyFactoryAlgorithm);
        KeySpec spec = new PBEKeySpec(input, salt.getBytes(Charsets.UTF_8),
                iterationCount, keyLength);
        SecretKey tmp = factory.generateSecret(spec);
        // Only the raw derived bytes are kept, labelled with secretKeyAlgorithm so that
        // Cipher.init accepts them for that algorithm.
        return new SecretKeySpec(tmp.getEncoded(), secretKeyAlgorithm);
    }

    public String decrypt(String password, String cipherText) {
        try {
            // Decoding uses base64Flags, which must match the flags encrypt used.
            byte[] result = Base64.decode(cipherText, base64Flags);
            SecretKeySpec key = deriveKeySpec(password);
            Cipher cipher = Cipher.getInstance(cipherTransformation);
            // The same IV as encrypt. The SecureRandom serves as the cipher's source of
            // randomness.
            cipher.init(Cipher.DECRYPT_MODE, key, iv, random);
            // Any exception from doFinal propagates unchecked through sneakyThrow.
            byte[] plainText = cipher.doFinal(result);
            return new String(plainText, Charsets.UTF_8);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public String encrypt(String password, String plainText) {
        try {
            SecretKeySpec key = deriveKeySpec(password);
            // The plaintext is encoded as UTF-8, and decrypt reads it back as UTF-8.
            byte[] input = plainText.getBytes(Charsets.UTF_8);
            Cipher cipher = Cipher.getInstance(cipherTransformation);
            cipher.init(Cipher.ENCRYPT_MODE, key, iv, random);
            byte[] result = cipher.doFinal(input);
            // The ciphertext bytes become Base64 text with the configured flags.
            return Base64.encodeToString(result, base64Flags);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The method always throws and never returns. Callers still write throw before the call so
        // that the compiler accepts the enclosing method without a return statement.
        throw (T) thrown;
    }
}
