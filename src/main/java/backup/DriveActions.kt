package backup

import androidx.fragment.app.FragmentActivity
import app.renrorex.drive.items.DriveItem

/**
 * Runs a Drive task (save, restore or clean) behind a progress dialog.
 */
class DriveActions private constructor() {

    fun run(activity: FragmentActivity, item: DriveItem) {
        DriveTaskDialog.create(item).show(activity.supportFragmentManager, DriveTaskDialog.TAG)
    }

    companion object {
        val instance: DriveActions by lazy { DriveActions() }
    }
}
