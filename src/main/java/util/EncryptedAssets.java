/*
 * Opens files from the app's assets and reads one back as text after decryption. The password is
 * the SHA-256 hex digest of the app's package name, so it changes if the package name does. Any
 * exception along the way, including a missing asset, yields null instead.
 */
package util;

import android.content.Context;

import crypto.DecryptingInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class EncryptedAssets {
    public static final EncryptedAssets instance = new EncryptedAssets();

    private EncryptedAssets() {
    }

    public final InputStream openAsset(Context context, String assetName) throws IOException {
        return context.getAssets().open(assetName);
    }

    public final String readDecryptedAsset(Context context, String assetName) {
        try {
            String password = HashUtils.instance.sha256(context.getPackageName());
            // The algorithm name string and the count 100 go to DecryptingInputStream as given,
            // wrapping the stream that openAsset opens.
            DecryptingInputStream decryptingStream = new DecryptingInputStream(EncryptedAssets.instance.openAsset(context, assetName), "PBEwithMD5and256BITAES-CBC-OPENSSL", 100, password);
            DecryptingInputStream inputStream = decryptingStream;
            String text = null;

            try {
                // The text is read through Lf.c_2.j with the "UTF-8" charset name.
                text = Lf.c_2.j(decryptingStream, "UTF-8");
            } catch (Throwable exception) {
                // te.b_2.a gets the stream and the failure before the rethrow, or the stream and
                // null on the success path below, so it is called once either way.
                te.b_2.a(inputStream, exception);
                throw exception;
            }

            te.b_2.a(inputStream, null);
            return text;
        } catch (Exception exception) {
            return null;
        }
    }
}
