/*
 * Shows a dialog that waits for importModel's results, handles each one, republishes it under
 * requestKey as the result entry of a Bundle, and then dismisses itself. The companion gives two
 * ways to listen. setResultListener registers on an activity through FragmentResultUtils. show
 * registers on a FragmentManager and passes on only successes. Both read the same result key that
 * onResult writes and ignore bundles that lack it.
 */
package app.renrorex.importer

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.fragment.app.setFragmentResult
import app.renrorex.models.Playlist
import app.renrorex.models.Playlists
import app.renrorex.tasks.models.ImportResult
import app.importer.ImportViewModel
import app.platform.FragmentResultUtils
import manager.markImported

abstract class ImportDialogFragment(private val requestKey: String) : DialogFragment() {

    companion object {

        fun setResultListener(
            fragment: FragmentActivity,
            key: String,
            callback: (ImportResult) -> Unit,
        ) {
            FragmentResultUtils.setFragmentResultListener(
                fragment,
                key,
                { resultKey, bundle -> handleBundleResult(callback, resultKey, bundle) },
            )
        }

        /**
         * Calls [action] with the playlists of each successful import published under [key] in
         * [fm], while the app is running.
         */
        fun show(fm: FragmentManager, key: String, action: (Playlists) -> Unit) {
            // The process lifecycle is never destroyed, so this listener stays registered while
            // the process lives and gets results only while the app is started.
            fm.setFragmentResultListener(key, ProcessLifecycleOwner.get()) { resultKey, bundle ->
                handleBundleResult({ if (it is ImportResult.Success) action(it.playlists) }, resultKey, bundle)
            }
        }

        private fun handleBundleResult(
            callback: (ImportResult) -> Unit,
            s: String,
            bundle: Bundle,
        ) {
            // The key must match the one onResult writes, or each result is silently skipped.
            val result = bundle.getParcelable<ImportResult>("result") ?: return
            callback(result)
        }
    }

    private fun onResult(result: ImportResult) {
        // The subclass hook runs before the result is published, so listeners see the result only
        // after onPlaylistsImported or onImportFailed returns.
        when (result) {
            is ImportResult.Error -> onImportFailed()
            is ImportResult.Success -> onPlaylistsImported(result.playlists)
        }

        setFragmentResult(
            requestKey,
            bundleOf("result" to result),
        )

        // Avoids the IllegalStateException a plain dismiss throws once the host's state is saved.
        dismissAllowingStateLoss()
    }

    protected open fun onPlaylistsImported(playlists: Playlists) {
        // Calls markImported on each playlist in turn; an empty list marks nothing.
        playlists.forEach(Playlist::markImported)
    }

    protected open fun onImportFailed() {}

    protected abstract val importModel: ImportViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside touches can't close the dialog, so only onResult dismisses it.
        isCancelable = false

        // Results are delivered only while this fragment is at least started, and the observer is
        // removed when it is destroyed.
        importModel.importResults.observe(this, ::onResult)
    }
}
