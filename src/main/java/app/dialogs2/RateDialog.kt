package app.dialogs2

import android.app.Dialog
import android.os.Bundle
import android.widget.RatingBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.renrorex.common.VersionInfo
import app.renrorex.databinding.RatingBinding
import lg.IntentsKt.openUrl
import extensions.showDialog
import app.settings2.PrefsStore
import util.PackageUtils
import version.Navigator
import com.afollestad.materialdialogs.customview.customView

/**
 * Shows a dialog that invites the user to rate the app.
 */
class RateDialog : DialogFragment() {
    private val binding by lazy {
        RatingBinding.inflate(layoutInflater)
    }
    private val ratingBar: RatingBar
        get() = binding.ratingBar

    private val rating2: Float
        get() = ratingBar.rating

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return com.afollestad.materialdialogs.MaterialDialog(requireContext()).customView(
            view = binding.root,
            noVerticalPadding = false,
            horizontalPadding = true,
        )
            .message(2131886797)
            .neutralButton(
                res = 2131886781,
                click = { disableRatingPrompt() }
            )
            .positiveButton(
                res = 2131886816,
                click = { submitRating() }
            )
            .title(2131886891)
    }

    private fun disableRatingPrompt() = PrefsStore.putBoolean(RATING_SETTING, value = true)

    private fun openStoreRating() {
        val context = context ?: return
        Navigator.openVersion(context, VersionInfo.versionName)
    }

    /**
     * Falls back to the web listing when the market app cannot be opened.
     */
    private fun openPlayStoreListing() {
        val context = context ?: return
        val packageName = context.packageName
        // Directly open the app in the play store.
        if (PackageUtils.instance.openPlayStore(context, packageName)) return
        // Open a web page with PlayStore link.
        openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName)
    }

    /**
     * Ratings below 4 go to the in-app store page; 4 or more go to the Play Store listing. Either
     * way the prompt is disabled afterwards.
     */
    private fun submitRating() {
        if (rating2 < 4.0f) {
            openStoreRating()
        } else {
            // Open app listing.
            openPlayStoreListing()
        }
        // Runs after either branch so the dialog is never offered again once a rating was
        // submitted.
        disableRatingPrompt()
    }

    companion object {
        /**
         * Shows the rating dialog once it has been requested [threshold] times.
         *
         * @param fm Activity used to show the dialog.
         * @param threshold Number of calls needed before the dialog is shown.
         * @return True if rating dialog was shown.
         */
        fun shouldShowRatingDialog(fm: FragmentActivity, threshold: Int): Boolean {
            if (PrefsStore.getBoolean(RATING_SETTING, false)) {
                // The rating prompt was disabled before.
                return false
            }
            // Count this call.
            val numOfCalls = PrefsStore.getInt(APP_CALLS_SETTING, 0)
            // A threshold of 1 or less shows the dialog on every call until it is disabled.
            val show = numOfCalls + 1 >= threshold
            if (show) {
                // Show rating dialog and reset the call count.
                show(fm)
            }
            // Save the new call count.
            PrefsStore.putInt(
                key = APP_CALLS_SETTING,
                value = if (show) 0 else (numOfCalls + 1)
            )
            return show
        }

        fun show(fm: FragmentActivity) {
            showDialog(RateDialog(), fm)
        }

        private const val RATING_SETTING = "rateDialogDisabled"
        private const val APP_CALLS_SETTING = "rateDialogCount"
    }
}
