package app.api.json;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.GenericData;

import java.io.IOException;

/**
 * Cloneable generic data with JSON factory accessors that have no effect.
 */
public abstract class JsonModel extends GenericData implements Cloneable {

	private JsonFactory jsonFactory;

	/**
	 * Always returns {@code null}.
	 */
	final public JsonFactory getFactory() {
			return null;
	}

	/**
	 * Does nothing.
	 */
	final public void setFactory(JsonFactory factory) {
	}

	/**
	 * Returns the string representation of this data.
	 */
	public String toPrettyString() throws IOException {
		// Returns the same text as toString; no extra formatting is applied.
		return  super.toString();
	}

	@Override
	public String toString() {
		return  super.toString();
	}

	@Override
	public JsonModel set(String fieldName, Object value) {
		// Narrows the return type so chained set calls keep the JsonModel type.
		return (JsonModel) super.set(fieldName, value);
	}

	@Override
	public JsonModel clone() {
		// The cast holds because clone keeps the runtime class of this object.
		return (JsonModel) super.clone();
	}
}
