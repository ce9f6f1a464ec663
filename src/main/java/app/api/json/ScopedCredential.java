package app.api.json;

import androidx.appcompat.app.q_2;

import com.google.api.client.util.l_2;
import com.google.api.client.util.n_2;
import com.google.api.client.util.o_2;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds a set of scopes taken from its builder.
 */
public class ScopedCredential implements l_2 {

	/** Scopes. */
	private final Set scopes;

	/** @param builder credential builder */
	protected ScopedCredential(Builder builder) {
		// Copies the builder's scopes; a null collection makes this throw NullPointerException.
		this.scopes = new HashSet<>(builder.scopes);
	}

	public final JsonFactory getJsonFactory() {
		return null;
	}

	public Set getScopes() {
		// Read-only view, so callers cannot change the scope set through it.
		return Collections.unmodifiableSet(scopes);
	}

	/** Builder for {@link ScopedCredential}. */
	public static class Builder {

		/** Scopes. */
		Collection scopes = o_2.a();

		/** @param jsonFactory JSON factory */
		public Builder(JsonFactory jsonFactory) {
			q_2.a(n_2.d(jsonFactory));
		}

		public ScopedCredential build() {
			return new ScopedCredential(this);
		}

		public Builder setScopes(Collection scopes) {
			// Stored by reference; the collection is copied only when build runs.
			this.scopes = scopes;
			return this;
		}

	}
}
