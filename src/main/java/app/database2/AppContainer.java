/*
 * Assembles shared dependencies from an Android Context: the constructor stores it, gets a
 * DaoProvider from DatabaseProvider.createRepository, then passes a StyleTarget built from this
 * container to n_2.b, whose getValue result getService casts to DataService. The seven crypto
 * exceptions declared on repository creation pass straight out of the constructor.
 */
package app.database2;

import app.device.DaoProvider;

import android.content.Context;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import ke.m_2;
import ke.n_2;

import service.DataService;

public final class AppContainer {
	public final Context context;
	public final m_2 lazyService;

	static {
		// Creating an instance loads DatabaseProvider eagerly.
		new DatabaseProvider();
	}

	public AppContainer(
			final Context context) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		this.context = context;
		// Runs before StyleTarget receives this, so the container it sees already has its
		// repository set.
		this.repository = DatabaseProvider.createRepository(context);
		this.lazyService = n_2.b(new StyleTarget(this));
	}

	public final DaoProvider repository;
	public final DaoProvider getRepository() {
		return this.repository;
	}

	public final DataService getService() {
		return (DataService) this.lazyService.getValue();
	}
}
