/*
 * Base class for dialog fragments that place a view-binding layout with an EditText into a
 * MaterialDialog that has negative and positive buttons. onCreateDialog builds the dialog and
 * routes button clicks and cancellation to overridable hooks. It then calls onDialogCreated and
 * onBindingCreated, in that order. Subclasses supply binding and read the entry through
 * inputField, inputText and trimmedText.
 */
package app.dialog2

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.customview.customView
import app.renrorex.R
import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment

abstract class InputDialog<Binding : ViewBinding> : DialogFragment() {
    protected abstract val binding: Binding

    protected open fun getTitleRes() = 2131886212

    protected open fun getPositiveTextRes() = 2131886816

    /**
     * Looked up again from the binding root on every access, so it reflects whatever layout
     * binding currently holds.
     */
    val inputField get() = binding.root.findViewById<EditText>(R.id.edtKeyword)

    val inputText get() = inputField?.text?.toString()

    /**
     * Null when the field or its text is null; otherwise whitespace is cut from both ends, so "
     * ab " gives "ab".
     */
    val trimmedText get() = inputText?.trim()

    override fun onCreateDialog(savedInstanceState: Bundle?): MaterialDialog {
        return MaterialDialog(requireContext())
                .customView(view = binding.root)
                .negativeButton(getTitleRes(), click = ::onNegative)
                .positiveButton(getPositiveTextRes(), click = ::onPositive)
                .onCancel(::onCancel)
            .also {
                // Runs after the buttons and cancel listener are attached, so an override can
                // still adjust them.
                onDialogCreated(it)
                onBindingCreated(binding)
            }
    }

    protected open fun onDialogCreated(dialog: MaterialDialog) {}

    protected open fun onBindingCreated(binding: Binding) {
        // Do nothing
    }

    protected open fun onNegative(dialog: MaterialDialog) {
        // Do nothing
    }

    protected open fun onPositive(dialog: MaterialDialog) {
        // Do nothing
    }
}
