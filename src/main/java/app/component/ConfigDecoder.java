/*
 * Turns an encoded, encrypted string into a Details record, or returns null. One ResponseDecoder
 * decodes the input and two resource-held values; the first value becomes a private key that
 * recovers the second, which then serves as the symmetric key for the payload. The plaintext is
 * parsed as a JSON object, and three of its string fields fill the Details.
 */
package app.component;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import codec.ResponseDecoder;
import core.ExceptionHandler;
import core.Result;
import crypto.CipherUtils;
import crypto.SymmetricKey;
import remote.Details;
import res.ResourceStrings;
import app.platform.StringUtils;

public abstract class ConfigDecoder {
    // The payload key is itself stored encrypted and is first decrypted with the bundled private key.
    public static final Details decode(String str) {
        try {
            Object none = null;
            // Null input returns null before any resource or crypto work.
            if (str == null) {
                return null;
            }
            String encodedKey = ResourceStrings.get("tuner");
            String encodedSecret = ResourceStrings.get("video_editor");
            ResponseDecoder responseDecoder = new ResponseDecoder();
            byte[] payload = responseDecoder.decode(str);
            String keyFactoryAlgorithm = ResourceStrings.get("enrolled");
            byte[] keyBytes = responseDecoder.decode(encodedKey);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
            // The key bytes are parsed as a PKCS#8 private key, and the algorithm name is read
            // from resources.
            PrivateKey privateKey = KeyFactory.getInstance(keyFactoryAlgorithm).generatePrivate(keySpec);
            String unwrapTransformation = ResourceStrings.get("experiment");
            byte[] secretKeyBytes = CipherUtils.process(2, privateKey, responseDecoder.decode(encodedSecret), unwrapTransformation);
            String secretAlgorithm = ResourceStrings.get("split_screen");
            String transformation = ResourceStrings.get("enhance");
            String json = StringUtils.decodeToString(CipherUtils.process(2, new SymmetricKey(transformation, secretAlgorithm, secretKeyBytes), payload, transformation));
            Object result;
            // Only parsing and field reads are guarded here: JSON that is not an object, or a
            // missing field, gives a failure Result, and the method then returns null.
            try {
                Result.Companion companion = Result.Companion;
                com.google.gson.JsonObject jsonObject = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
                String first = jsonObject.u(ResourceStrings.get("authenticated")).getAsString();
                String second = jsonObject.u(ResourceStrings.get("scheduling")).getAsString();
                String third = jsonObject.u(ResourceStrings.get("boosting")).getAsString();
                // The third field comes before the second in the Details arguments.
                result = Result.of(new Details(false, first, third, second));
            } catch (Throwable th) {
                Result.Companion companion = Result.Companion;
                result = Result.of(ExceptionHandler.createFailure(th));
            }
            return (Details) (!Result.isFailure(result) ? result : none);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown as it is, without being
        // declared.
        throw (T) thrown;
    }
}
