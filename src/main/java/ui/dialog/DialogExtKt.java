/*
 * Attaches Function1 callbacks to a MaterialDialog's cancel, dismiss, pre-show and show lists.
 * Each add method appends to the matching list and returns the same dialog for chaining; the
 * cancel, dismiss and show variants also install a platform listener that runs the whole list in
 * order through invokeAll, passing the dialog.
 */
package ui.dialog;

import com.afollestad.materialdialogs.MaterialDialog;

import android.content.DialogInterface;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class DialogExtKt {
	public static final void invokeAll(final List callbacks, final MaterialDialog dialog) {
		Iterator iterator = callbacks.iterator();
		while (iterator.hasNext()) {
			((Function1) iterator.next()).invoke(dialog);
		}
	}

	public static final MaterialDialog addOnCancel(MaterialDialog dialog, Function1 block) {
		dialog.getCancelListeners$core().add(block);
		// Dialog holds one cancel listener, so this replaces any set directly on it.
		dialog.setOnCancelListener(di -> invokeCancelCallbacks(dialog, di));
		return dialog;
	}

	private static final void invokeCancelCallbacks(final MaterialDialog dialog, final DialogInterface it) {
		invokeAll(dialog.getCancelListeners$core(), dialog);
	}

	public static final MaterialDialog addOnDismiss(MaterialDialog dialog, Function1 block) {
		dialog.getDismissListeners$core().add(block);
		dialog.setOnDismissListener(di -> invokeDismissCallbacks(dialog, di));
		return dialog;
	}

	private static final void invokeDismissCallbacks(final MaterialDialog dialog, final DialogInterface it) {
		invokeAll(dialog.getDismissListeners$core(), dialog);
	}

	public static final MaterialDialog addOnCreate(MaterialDialog dialog, Function1 block) {
		// Only appends; unlike the other add methods, no platform listener is set here.
		dialog.getPreShowListeners$core().add(block);
		return dialog;
	}

	public static final MaterialDialog addOnShow(MaterialDialog dialog, Function1 block) {
		dialog.getShowListeners$core().add(block);
		// An already showing dialog runs the full list now, so callbacks added earlier run again,
		// not only block.
		if (dialog.isShowing()) {
			invokeAll(dialog.getShowListeners$core(), dialog);
		}
		dialog.setOnShowListener(di -> invokeShowCallbacks(dialog, di));
		return dialog;
	}

	private static final void invokeShowCallbacks(final MaterialDialog dialog, final DialogInterface it) {
		invokeAll(dialog.getShowListeners$core(), dialog);
	}
}
