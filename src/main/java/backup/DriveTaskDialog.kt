package backup

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.renrorex.R
import app.renrorex.drive.items.DriveItem
import drive.DriveModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.showToast

/**
 * Shows the progress of one Drive task while it runs, then tells how it ended and closes.
 */
class DriveTaskDialog : DialogFragment() {

    private val item: DriveItem by lazy { requireArguments().getParcelable<DriveItem>(ARG_ITEM)!! }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(item.textResId)
            .setMessage(R.string.drive_working)
            .create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        val module: DriveModule = item.instantiate() ?: return dismissAllowingStateLoss()
        if (!module.canBackup(this)) return dismissAllowingStateLoss()
        val drive = DriveClient.open(requireContext())
        if (drive == null) {
            showToast(R.string.drive_sign_in_needed)
            return dismissAllowingStateLoss()
        }
        module.progressListener = { done, total ->
            lifecycleScope.launch {
                (dialog as? AlertDialog)?.setMessage(getString(R.string.drive_progress, done, total))
            }
        }
        lifecycleScope.launch {
            val result = try {
                withContext(Dispatchers.IO) { module.perform(drive) }
                R.string.drive_done
            } catch (e: Exception) {
                R.string.drive_failed
            }
            showToast(result)
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "driveTask"
        private const val ARG_ITEM = "item"

        fun create(item: DriveItem) = DriveTaskDialog().apply { arguments = bundleOf(ARG_ITEM to item) }
    }
}
