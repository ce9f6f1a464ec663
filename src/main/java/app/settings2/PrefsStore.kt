package app.settings2

import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager
import app.renrorex.common.CommonApplication
import com.google.gson.Gson

object PrefsStore {

	// ---------- Infrastructure ----------

	/**
	 * Stores and retrieves values and JSON-serialized objects in the default SharedPreferences.
	 */

	private val gson: Gson by lazy { Gson() }

	/**
	 * Returns the stored object, or null when it is missing or cannot be parsed.
	 */
	fun <T> getObject(key: String, type: Class<T>): T? =
		getString(key, null)?.let {
			// Any exception from Gson, including malformed JSON or a type mismatch, is swallowed
			// so callers see the same null as for a missing key.
			try {
				gson.fromJson(it, type)
			} catch (e: Exception) {
				null
			}
		}

	/**
	 * Stores the object as JSON; null or a failed serialization stores null.
	 */
	fun putObject(key: String, value: Any?) =
		putString(key, value?.let {
			// A serialization failure is not reported; the key is then written with null instead
			// of keeping its previous value.
			try {
				gson.toJson(it)
			} catch (e: Exception) {
				null
			}
		})

	// ---------- SharedPreferences helpers ----------

	/**
	 * Returns the default SharedPreferences instance.
	 */
	fun getPreferences(): SharedPreferences =
		PreferenceManager.getDefaultSharedPreferences(CommonApplication.appInstance)

	/**
	 * Changes made on this editor are lost unless the caller calls apply() or commit() itself.
	 */
	fun getEditor(): SharedPreferences.Editor =
		getPreferences().edit()

	/**
	 * Executes the given block with a SharedPreferences.Editor and applies changes.
	 */
	fun edit(block: SharedPreferences.Editor.() -> Unit) {
		// Each call opens a fresh editor and commits asynchronously with apply(), so a read right
		// after returns the in-memory value while disk writes may still be pending.
		getEditor()
			.apply { block() }
			.apply()
	}

	fun remove(key: String) {
		edit { remove(key) }
	}

	// ---------- Private getters ----------
	private fun resolveKey(@StringRes keyRes: Int): String =
		CommonApplication.appInstance.getString(keyRes)

	// ---------- Getters & setters ----------

	fun getString(key: String, default: String?): String? =
		getPreferences().getString(key, default)

	/**
	 * Writing null through the editor removes the key, so a later getString returns the supplied
	 * default.
	 */
	fun putString(key: String, value: String?) {
		edit { putString(key, value) }
	}

	fun getInt(key: String, default: Int): Int =
		getPreferences().getInt(key, default)

	fun putInt(key: String, value: Int) {
		edit { putInt(key, value) }
	}

	fun getLong(key: String, default: Long): Long =
		getPreferences().getLong(key, default)

	fun putLong(key: String, value: Long) {
		edit { putLong(key, value) }
	}

	fun getBoolean(key: String, default: Boolean): Boolean =
		getPreferences().getBoolean(key, default)

	fun putBoolean(key: String, value: Boolean) {
		edit { putBoolean(key, value) }
	}

	// ---------- Convenience (by resource IDs) ----------

	fun getStringRes(@StringRes keyRes: Int, default: String?): String? =
		getString(resolveKey(keyRes), default)

	/**
	 * The key is resolved from a string resource on every call, so the stored name follows the
	 * current resource value.
	 */
	fun getIntRes(@StringRes keyRes: Int, default: Int): Int =
		getInt(resolveKey(keyRes), default)

	fun getBooleanRes(@StringRes keyRes: Int, default: Boolean): Boolean =
		getBoolean(resolveKey(keyRes), default)
}
