/*
 * Builds a StyleParams view for a context and an adapter. It applies the theme's secondary text
 * color, attaches the adapter, then passes start and end values of 4 and 36 to ViewHelper.
 */
package app.video.actions;

import android.content.Context;

import adapters.ItemAdapter;

import lg.ThemeUtils;

import ui.ViewColors;
import app.ui.ViewHelper;

import widgets.StyleParams;

final public class ProgressDialogFactory {
    public static final ProgressDialogFactory instance = new ProgressDialogFactory();

    private ProgressDialogFactory() {
    }

    public final StyleParams createDialog(Context context, ItemAdapter adapter) {
        // The color is resolved from the given context's theme, so it follows whichever theme that
        // context carries.
        int textColor = ThemeUtils.resolveColor(context, android.R.attr.textColorSecondary);
        StyleParams dialog = new StyleParams(context);
        ViewColors.setColor(dialog, textColor);
        dialog.setAdapter(adapter);
        ViewHelper.applyStart(dialog, 4);
        ViewHelper.applyEnd(dialog, 36);
        return dialog;
    }
}
