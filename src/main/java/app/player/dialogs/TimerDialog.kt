/*
 * Collects a whole number of minutes in a numeric input dialog and hands it to the activity as a
 * fragment result; setResultListener reads the same "TimerDialog" key and "value" entry, so both
 * sides must change together.
 */
package app.player.dialogs

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import app.renrorex.R

class TimerDialog : DialogFragment() {
    private fun onTimerTextEntered(text: CharSequence) {
        // Text that is not a whole number, including an empty field, becomes 0: "15" gives 15, ""
        // gives 0.
        val minutes = text.toString().toLongOrNull() ?: 0L
        sendResult(minutes)
    }

    private fun sendResult(value: Long) {
        setFragmentResult("TimerDialog", bundleOf("value" to value))
    }

    companion object {
        fun setResultListener(activity: FragmentActivity, listener: (Long) -> Unit) {
            activity.supportFragmentManager.setFragmentResultListener("TimerDialog", activity) { _, bundle ->
                val minutes = bundle.getLong("value", 0L)
                listener(minutes)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialDialog(requireContext())
            .input(hintRes = R.string.minutes, inputType = InputType.TYPE_CLASS_NUMBER) { _, text ->
                onTimerTextEntered(text)
            }
            .neutralButton(R.string.remove_timer) { sendResult(0) }
            .negativeButton(R.string.cancel)
            .title(R.string.sleep_timer)
}
