/*
 * Builds the data-access layer for a Context: createRepository reads ElvatroAppDb.INSTANCE, has
 * AppDbFactory.createDatabase produce an ElvatroAppDb with a true flag, and wraps it in a new
 * DaoProvider on every call. The declared crypto exceptions are not caught here, so they reach the
 * caller unchanged.
 */
package app.database2;

import app.device.DaoProvider;

import android.content.Context;

import com.elvatro.db.ElvatroAppDb;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.work.AppDbFactory;

public final class DatabaseProvider {
	public static final DaoProvider createRepository(
			final Context context) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// Reads the static instance; the value itself is not used.
		ElvatroAppDb instance = ElvatroAppDb.INSTANCE;
		ElvatroAppDb database = AppDbFactory.createDatabase(context, true);
		return new DaoProvider(database);
	}
}
