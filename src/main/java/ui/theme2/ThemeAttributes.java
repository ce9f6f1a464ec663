/*
 * Resolves theme attributes to resource ids and builds the error text used when a resolved value
 * has the wrong type. Resolution fills a shared static TypedValue: the main thread uses its own,
 * and all other threads share a second one guarded by its monitor. ThemeDimensions uses the same
 * two values.
 */
package ui.theme2;

import threads.MainThreadKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public abstract class ThemeAttributes {
	/**
	 * Read and written only by the thread that equals MainThreadKt.mainThread, so it needs no lock.
	 */
	public static final TypedValue mainThreadValue = new TypedValue();
	public static final TypedValue workerThreadValue = new TypedValue();

	/**
	 * When bit 2 of mask is set, resolveRefs is forced to true, so callers omitting it get
	 * references followed. The marker argument is not read.
	 */
	public static int resolveResourceId$default(Context context, int attr, boolean resolveRefs, int mask, Object marker) {
		if ((mask & 2) != 0) {
			resolveRefs = true;
		}
		return resolveResourceId(context, attr, resolveRefs);
	}

	public static final int resolveResourceId(Context context, int attr, boolean resolveRefs) {
		int resourceId;
		Thread currentThread = Thread.currentThread();
		Thread mainThread = MainThreadKt.mainThread;
		// The main thread uses its own TypedValue; other threads share one under a lock
		if (mainThread == currentThread) {
			boolean resolveAttribute = context.getTheme().resolveAttribute(attr, mainThreadValue, resolveRefs);
			if (!resolveAttribute) {
				throw new Resources.NotFoundException("Couldn't resolve attribute resource #0x" + Integer.toHexString(attr) + " from the theme of this Context.");
			}
			// The id is read right after resolving, before this thread can refill the value on a
			// later call.
			return mainThreadValue.resourceId;
		}
		TypedValue workerThreadValue = ThemeAttributes.workerThreadValue;
		synchronized (workerThreadValue) {
			boolean resolveAttribute2 = context.getTheme().resolveAttribute(attr, workerThreadValue, resolveRefs);
			if (!resolveAttribute2) {
				throw new Resources.NotFoundException("Couldn't resolve attribute resource #0x" + Integer.toHexString(attr) + " from the theme of this Context.");
			}
			// The id is copied while the lock is still held, because another worker could
			// overwrite the shared value once it is released.
			resourceId = workerThreadValue.resourceId;
		}
		return resourceId;
	}

	public static final String describeTypeMismatch(TypedValue typedValue, String kind) {
		boolean startsWithVowel;
		Character firstChar = StringsKt.firstOrNull(kind);
		// The article is "an" only when kind starts with a, e, i or o. For "dimension" this gives
		// "a", and an empty kind falls back to a space, which also gives "a".
		startsWithVowel = StringsKt.contains("aeio", firstChar != null ? firstChar.charValue() : ' ', false);
		String article = startsWithVowel ? "an" : "a";
		return "Expected " + article + " " + kind + " theme attribute but got type 0x" + Integer.toString(typedValue.type, CharsKt.checkRadix(16)) + " (see what it corresponds to in android.util.TypedValue constants)";
	}
}
