/*
 * Builds the app's Room database once per process and caches it in ElvatroAppDb.INSTANCE,
 * optionally opening it through SQLCipher. In encrypted mode a passphrase is derived from a stored
 * secret: it is hashed, stretched with the package name as salt, used to encrypt the database
 * name, and the Base64 result becomes the key. The outcome, success or failure, is reported to the
 * CellFetcherProvider dispatcher before returning or rethrowing.
 */
package app.work;

import android.content.Context;
import android.util.Base64;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.location3.CellFetcherProvider;
import app.network.CallbackException;
import core.ResourceStrings;
import app.ui3.AppSecrets;
import db.cipher.CipherOpenHelperFactory;

import com.elvatro.db.ElvatroAppDb;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

/**
 * Builds the single shared ElvatroAppDb and caches it in ElvatroAppDb.INSTANCE.
 * useEncryptedDatabase only matters until a build succeeds, because later calls return the cached
 * instance.
 */
public abstract class ElvatroDatabaseProvider {

    public static ElvatroAppDb createDatabase(Context context, boolean useEncryptedDatabase)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // This first unlocked read lets callers skip the lock once an instance has been published.
        ElvatroAppDb cachedDatabase = ElvatroAppDb.INSTANCE;

        if (cachedDatabase == null) {
            synchronized (ElvatroAppDb.LOCK) {
                // Re-reading inside the lock stops two threads that both saw null from building
                // two databases.
                cachedDatabase = ElvatroAppDb.INSTANCE;

                if (cachedDatabase == null) {
                    try {
                        // With destructive fallback, Room drops and recreates the tables on a
                        // schema version change that has no migration, so stored data is lost
                        // rather than the open failing.
                        RoomDatabase.Builder databaseBuilder = Room.databaseBuilder(
                                context, ElvatroAppDb.class, "elvatro_db".toLowerCase(Locale.ROOT)
                        ).fallbackToDestructiveMigration();

                        if (useEncryptedDatabase) {
                            // The package name is the PBE salt, so the derived key differs between
                            // apps built from this code.
                            final String salt = context.getPackageName();
                            final int iterations = ResourceStrings.getInt(5807863);

                            final String cipherTransformation = ResourceStrings.getString("composite");
                            final String cipherAlgorithmName = ResourceStrings.getString("enhance");
                            final String secretKeyFactoryName = ResourceStrings.getString("confirmation");
                            final String digestAlgorithmName = ResourceStrings.getString("confirmations");
                            final String secureRandomAlgorithm = ResourceStrings.getString("content_length");

                            final byte[] xipVector = new byte[ResourceStrings.getInt(64507)];
                            final SecureRandom secureRandom = SecureRandom.getInstance(secureRandomAlgorithm);
                            final IvParameterSpec ivParameterSpec = new IvParameterSpec(xipVector);

                            // Generate seed
                            final String seed;
                            try {
                                // If AppSecrets.get returns null, secret.getBytes throws a
                                // NullPointerException, which the catch below wraps in a
                                // CallbackException.
                                String secret = AppSecrets.get(context, ResourceStrings.getString("slots"));

                                final MessageDigest digest = MessageDigest.getInstance(digestAlgorithmName);

                                digest.update(secret.getBytes(kotlin.text.Charsets.UTF_8));

                                final byte[] secretBytes = digest.digest();
                                // NO_PADDING drops trailing '=' characters, and these characters
                                // are the PBE password, so changing the flag changes every later
                                // key.
                                final String base64Secret = Base64.encodeToString(secretBytes, Base64.NO_PADDING);
                                final char[] key = base64Secret.toCharArray();

                                final SecretKeyFactory factory = SecretKeyFactory.getInstance(secretKeyFactoryName);
                                // The iteration count is one, and the last argument sets the
                                // derived key length in bits.
                                final PBEKeySpec keySpec = new PBEKeySpec(key, salt.getBytes(kotlin.text.Charsets.UTF_8), 1, iterations);
                                final Key secretKey = factory.generateSecret(keySpec);
                                final Key newKey = new SecretKeySpec(secretKey.getEncoded(), cipherAlgorithmName);
                                final Cipher cipher = Cipher.getInstance(cipherTransformation);

                                cipher.init(Cipher.ENCRYPT_MODE, newKey, ivParameterSpec, secureRandom);

                                // The encrypted bytes of the fixed database name, not random data,
                                // become the passphrase, so it must come out the same on every
                                // launch for an existing encrypted file to open.
                                final byte[] resultArray = cipher.doFinal("elvatro_db".getBytes(kotlin.text.Charsets.UTF_8));

                                // Base64.DEFAULT wraps lines and appends a newline, and those
                                // characters are part of the SQLCipher passphrase.
                                seed = Base64.encodeToString(resultArray, Base64.DEFAULT);
                            } catch (NullPointerException e) {
                                throw new CallbackException(e);
                            }

                            // SQLiteDatabase.getBytes turns the passphrase characters into the
                            // byte form SupportFactory takes.
                            final SupportFactory factory = new SupportFactory(SQLiteDatabase.getBytes(seed.toCharArray()));

                            CipherOpenHelperFactory cipherOpenHelperFactory = new CipherOpenHelperFactory(factory);

                            // Without this open helper, Room opens the file as plain SQLite.
                            databaseBuilder = databaseBuilder.openHelperFactory(cipherOpenHelperFactory);
                        }

                        // initStores runs on the new database before anything else sees it.
                        cachedDatabase = ((ElvatroAppDb) databaseBuilder.build())
                                .initStores(context);
                    } catch (Throwable e) {
                        // Any failure, including the crypto exceptions above, is reported to the
                        // dispatcher before being rethrown.
                        CellFetcherProvider.provide()
                                .dispatcher.register(
                                        StyleTarget.DEFAULT
                                );
                        // INSTANCE is still null here, so a later call tries the whole build
                        // again.
                        throw e;
                    }

                    // The dispatcher gets a mapper over the new database before INSTANCE is set,
                    // so if this registration throws, nothing is cached.
                    CellFetcherProvider.provide()
                            .dispatcher.register(
                                    new DatabaseListMapper(
                                            cachedDatabase
                                    )
                            );

                    // Publishing last, inside the lock, means other threads see either null or a
                    // database that has already been initialised and registered.
                    ElvatroAppDb.INSTANCE = cachedDatabase;
                }
            }
        }
        return cachedDatabase;
    }
}
