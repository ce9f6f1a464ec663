package app.ui.text;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;


import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public abstract class EditTextUtils {
    /**
     * Sets the positive button's enabled state from whether the text fits the counter's
     * maximum length; nothing is changed for empty input unless [enableIfEmpty] is true.
     */
    public static final void syncCounter(MaterialDialog builder, boolean enableIfEmpty) {
        // Null text is treated as length zero.
        EditText field = DialogInputExtKt.getInputField(builder);
        CharSequence text = field.getText();
        int length = 0;
        if (text != null) {
            length = text.length();
        }
        // Empty input leaves the button state unchanged unless enableIfEmpty is set.
        if (enableIfEmpty || length != 0) {
            TextInputLayout layout = DialogInputExtKt.getInputLayout(builder);
            Integer max = null;
            if (layout != null) {
                max = layout.getCounterMaxLength();
            }
            if (max != null) {
                // A maximum of zero or less means no limit, so the button is left alone; for max
                // 10, length 11 disables it.
                if (max.intValue() > 0) {
                    boolean within = length <= max.intValue();
                    DialogActionExtKt.setActionButtonEnabled(builder, WhichButton.POSITIVE, within);
                }
            }
        }
    }

    /**
     * Posts a request that focuses the dialog's [EditText] and shows the soft keyboard for it.
     */
    public static final void focusAndShowKeyboard(MaterialDialog builder) {
        EditText editText = DialogInputExtKt.getInputField(builder);
        // Posted so focus and keyboard are requested after the view is ready rather than during
        // setup.
        editText.post(new Runnable() {
            @Override
            public final void run() {
                EditText field = (EditText) editText;
                field.requestFocus();
                Object service = builder.getContext().getSystemService("input_method");
                InputMethodManager manager = (InputMethodManager) service;
                // Flag 1 is SHOW_IMPLICIT, a non-forced keyboard request.
                manager.showSoftInput(field, 1);
            }
        });
    }
}
