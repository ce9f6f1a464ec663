package ui.dialog;

import T3.c_2;

import android.content.DialogInterface;

import java.util.Iterator;
import java.util.List;

import ve.l_2;

public abstract class DialogExtKt {
	/**
	 * Runs in list order; an exception stops the remaining callbacks.
	 */
	public static final void invokeAll(final List callbacks, final c_2 dialog) {
		Iterator iterator = callbacks.iterator();
		while (iterator.hasNext()) {
			((l_2) iterator.next()).invoke(dialog);
		}
	}

	public static final c_2 addOnCancel(c_2 dialog, l_2 block) {
		dialog.g().add(block);
		// Each add sets the same listener again; it runs the whole list, so earlier callbacks
		// still fire.
		dialog.setOnCancelListener(di -> invokeCancelCallbacks(dialog, di));
		return dialog;
	}

	private static final void invokeCancelCallbacks(final c_2 dialog, final DialogInterface it) {
		invokeAll(dialog.g(), dialog);
	}

	public static final c_2 addOnDismiss(c_2 dialog, l_2 block) {
		dialog.k().add(block);
		dialog.setOnDismissListener(di -> invokeDismissCallbacks(dialog, di));
		return dialog;
	}

	private static final void invokeDismissCallbacks(final c_2 dialog, final DialogInterface it) {
		invokeAll(dialog.k(), dialog);
	}

	/**
	 * Only stored; no listener is set here.
	 */
	public static final c_2 addOnCreate(c_2 dialog, l_2 block) {
		dialog.l().add(block);
		return dialog;
	}

	public static final c_2 addOnShow(c_2 dialog, l_2 block) {
		dialog.m().add(block);
		// A dialog already showing will not report this showing, so the list runs now, and earlier
		// callbacks run again.
		if (dialog.isShowing()) {
			invokeAll(dialog.m(), dialog);
		}
		dialog.setOnShowListener(di -> invokeShowCallbacks(dialog, di));
		return dialog;
	}

	private static final void invokeShowCallbacks(final c_2 dialog, final DialogInterface it) {
		invokeAll(dialog.m(), dialog);
	}
}
