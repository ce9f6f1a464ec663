/*
 * Builds an encrypted, compressed request payload. buildPayloadJson assembles the plain JSON, and
 * encryptPayload Base64-encodes the request into it and encrypts it with a fresh symmetric key
 * wrapped by a public key. It then gzips and Base64-encodes the envelope and derives a random hex
 * nonce and a digest over salt and payload. Algorithms, key size and public key all come from the
 * CipherSpec suppliers, and the result bundles a header map, the encoded payload and the symmetric
 * key.
 */
package app.model3;

import android.util.Base64;

import cipher.CipherSpec;

import com.google.gson.JsonObject;

import decoder.ResponseDecoder;

import app.component.ByteFormatter;

import files.StreamCloser;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;

import lang.TuplesKt;
import lang.Unit;

import random.Random;

import ranges.CharRange;
import ranges.IntRange;

import app.location3.ResponseReader;

import app.items.KeyHolder;

import security.CipherUtils;

import strings.ResourceStrings;

import text.Charsets;
import app.platform.StringUtils;

import values.StringPair;

public abstract class PayloadEncoder {

    /**
     * Channel and voice are joined into a path, for example channel "news" and voice "en" give
     * "/news/en". Messages become a nested object, so each key and value must be a String or null,
     * or the cast throws.
     */
    public static String buildPayloadJson(String sessions, String channel, String voice, String request, Map messages) {
        String categoryString = "/" + channel + "/" + voice;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(ResourceStrings.get("integrations"), sessions);
        jsonObject.addProperty(ResourceStrings.get("initializing"), request);
        jsonObject.addProperty(ResourceStrings.get("interaction_type"), categoryString);
        String messagesKey = ResourceStrings.get("invalid_content_type");
        JsonObject messagesObject = new JsonObject();
        for (Map.Entry entry : (Set<Map.Entry>) messages.entrySet()) {
            messagesObject.addProperty((String) entry.getKey(), (String) entry.getValue());
        }
        jsonObject.add(messagesKey, messagesObject);
        return jsonObject.toString();
    }

    public static KeyHolder encryptPayload(CipherSpec cipherSpec, ResponseReader parser, String sessions, String channel, String voice, String request, Map messages) {
        try {
            ((ResponseDecoder) parser).getClass();
            Charset charset = Charsets.UTF_8;
            // Base64 flag 2 is NO_WRAP, which keeps line breaks out of the JSON value, and every
            // encoding below uses the same flag.
            String json = buildPayloadJson(sessions, channel, voice, Base64.encodeToString(request.getBytes(charset), 2), messages);
            String aesAlgorithm = (String) cipherSpec.keyAlgorithm.invoke();
            int aesKeySize = ((Number) cipherSpec.keySize.invoke()).intValue();
            KeyGenerator keyGenerator = KeyGenerator.getInstance(aesAlgorithm);
            keyGenerator.init(aesKeySize, new SecureRandom());
            SecretKey secretKey = keyGenerator.generateKey();
            String rsaTransformation = (String) cipherSpec.keyFactoryAlgorithm.invoke();
            byte[] rsaKeyBytes = (byte[]) cipherSpec.publicKey.invoke();

            // The symmetric key is wrapped with the public key, the JSON with the symmetric key
            String base64EncodedEncryptedRoomKey = Base64.encodeToString(CipherUtils.process(1,
                    KeyFactory.getInstance(rsaTransformation).generatePublic(new X509EncodedKeySpec(rsaKeyBytes)),
                    secretKey.getEncoded(), (String) cipherSpec.keyTransformation.invoke()), 2);
            // Only the symmetric key's algorithm name is passed as the transformation here, while
            // the key wrap above uses keyTransformation from the spec.
            String encryptedJson = Base64.encodeToString(CipherUtils.process(1, secretKey, json.getBytes(charset), secretKey.getAlgorithm()), 2);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(ResourceStrings.get("inset"), base64EncodedEncryptedRoomKey);
            jsonObject.addProperty(ResourceStrings.get("initializing"), encryptedJson);
            byte[] compressedPayload = jsonObject.toString().getBytes(charset);
            if (compressedPayload.length == 0) {
                throw new IllegalArgumentException();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            OutputStream gzip = new GZIPOutputStream(baos);
            // On a write failure the stream goes to closeFinally with that failure before it is
            // rethrown, and on success it is closed with null. The buffer is read only afterwards,
            // since GZIPOutputStream writes its trailer on finish or close.
            try {
                gzip.write(compressedPayload);
                Unit unit = Unit.INSTANCE;
            } catch (Throwable t) {
                try {
                    throw t;
                } finally {
                    StreamCloser.closeFinally(gzip, t);
                }
            }
            StreamCloser.closeFinally(gzip, null);
            String base64EncodedGzip = Base64.encodeToString(baos.toByteArray(), 2);

            String hash1Transformation = (String) cipherSpec.digestAlgorithm.invoke();
            byte[] gzipBase64Bytes = base64EncodedGzip.getBytes(charset);

            // Random 8-character nonce drawn from hex characters
            List hexChars = CollectionsKt.plus(new CharRange('a', 'f'), new CharRange('0', '9'));
            // Eight iterations give an eight-character nonce, and the loop index itself is unused.
            Iterable indices = new IntRange(1, 8);
            ArrayList nonceChars = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
            Iterator iterator = indices.iterator();
            while (iterator.hasNext()) {
                ((IntIterator) iterator).nextInt();
                Character character = (Character) hexChars.get(Random.Default.nextInt(hexChars.size() - 1));
                nonceChars.add(character);
            }
            String lowerCaseHex = CollectionsKt.joinToString$default(nonceChars, "", null, null, 0, null, null, 62, null);
            byte[] lctBytes = lowerCaseHex.getBytes(Charsets.UTF_8);
            ArrayList filteredBytes = new ArrayList<>();
            // Keeps nonce bytes whose ASCII code divides by three, for example '0' (48) and '3'
            // (51) stay while 'a' (97) is dropped. With fewer than two such bytes the salt falls
            // back to the first and third nonce bytes, which always exist in eight characters.
            for (byte b : lctBytes) {
                if (b % 3 == 0) {
                    filteredBytes.add(Byte.valueOf(b));
                }
            }

            // Salt from the nonce, hashed together with the compressed payload
            byte[] byteArray = filteredBytes.size() >= 2 ? CollectionsKt.toByteArray(filteredBytes) : new byte[]{lctBytes[0], lctBytes[2]};
            // The digest of salt plus Base64 gzip bytes is hex-encoded, lowercased and split into
            // single characters, and the loop below drops any empty pieces the split returns.
            Iterable hexParts = StringUtils.split$default(ByteFormatter.toHex(MessageDigest.getInstance(hash1Transformation)
                    .digest(ArraysKt.plus(byteArray, gzipBase64Bytes))).toLowerCase(Locale.ROOT), new String[]{""}, false,
                    0, 6, null);
            ArrayList filteredStrings = new ArrayList<>();
            for (Object element : hexParts) {
                if (((String) element).length() == 0) {
                    continue;
                }
                filteredStrings.add(element);
            }
            String hashString = CollectionsKt.joinToString$default(CollectionsKt.Y(filteredStrings, 8), "", null, null, 0, null, null, 62, null);
            StringPair pair = new StringPair(lowerCaseHex, hashString);

            // The header map pairs one fixed resource value and the nonce under resource-string
            // keys.
            Map keyMap = MapsKt.l(
                    TuplesKt.to(ResourceStrings.get("element_already_built"), ResourceStrings.get("element_at_index")),
                    TuplesKt.to(ResourceStrings.get("edits"), pair.first)
            );
            return new KeyHolder(keyMap, base64EncodedGzip, secretKey);
        } catch (Throwable t) {
            // Any failure, checked or not, leaves through rethrowUnchecked without being wrapped.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception escape a method that declares none. The
     * RuntimeException return type only lets callers write throw, since the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
