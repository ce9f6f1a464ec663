/*
 * Resolves a theme attribute to a pixel size, following references. It uses the same per-thread
 * TypedValue scheme as ThemeAttributes and rejects values that are not dimensions.
 */
package ui.theme2;

import threads.MainThreadKt;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public abstract class ThemeDimensions {

	public static final void requireDimension(TypedValue typedValue) {
		validateDimension(typedValue);
	}

	private static final void validateDimension(TypedValue typedValue) {
		boolean isDimension;
		// Type 5 is TypedValue.TYPE_DIMENSION. Any other type, such as a color or a reference that
		// did not resolve to a dimension, throws with the text from describeTypeMismatch.
		if (typedValue.type == 5) {
			isDimension = true;
		} else {
			isDimension = false;
		}
		if (isDimension) {
			return;
		}
		throw new IllegalArgumentException(ThemeAttributes.describeTypeMismatch(typedValue, "dimension").toString());
	}

	public static final int resolveDimensionPixelSize(Context context, int attr) {
		int complexToDimensionPixelSize;
		int complexToDimensionPixelSize2;
		Thread currentThread = Thread.currentThread();
		Thread mainThread = MainThreadKt.mainThread;
		// The main thread uses its own TypedValue; other threads share one under a lock
		if (mainThread == currentThread) {
			boolean resolveAttribute = context.getTheme().resolveAttribute(attr, ThemeAttributes.mainThreadValue, true);
			if (!resolveAttribute) {
				throw new Resources.NotFoundException("Couldn't resolve attribute resource #0x" + Integer.toHexString(attr) + " from the theme of this Context.");
			}
			TypedValue mainThreadValue = ThemeAttributes.mainThreadValue;
			// The type must be checked before converting, because data holds a packed complex
			// dimension only for dimension types. For other types it would be misread as one.
			requireDimension(mainThreadValue);
			complexToDimensionPixelSize2 = TypedValue.complexToDimensionPixelSize(mainThreadValue.data, context.getResources().getDisplayMetrics());
			return complexToDimensionPixelSize2;
		}
		TypedValue workerThreadValue = ThemeAttributes.workerThreadValue;
		synchronized (workerThreadValue) {
			boolean resolveAttribute2 = context.getTheme().resolveAttribute(attr, workerThreadValue, true);
			if (!resolveAttribute2) {
				throw new Resources.NotFoundException("Couldn't resolve attribute resource #0x" + Integer.toHexString(attr) + " from the theme of this Context.");
			}
			requireDimension(workerThreadValue);
			// The conversion happens inside the lock so that data still belongs to this call's
			// resolution. The result is rounded to whole pixels for the given display metrics.
			complexToDimensionPixelSize = TypedValue.complexToDimensionPixelSize(workerThreadValue.data, context.getResources().getDisplayMetrics());
		}
		return complexToDimensionPixelSize;
	}
}
