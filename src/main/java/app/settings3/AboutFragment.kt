/*
 * Shows the About preference screen. It loads the about XML, puts the version name into the
 * version entry's title, and resets the action bar title on every resume. Taps are routed by
 * preference key to a version dialog, to links opened in a browser, or to a licenses screen added
 * as a child fragment.
 */
package app.settings3

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import app.renrorex.common.VersionInfo
import app.renrorex.screens.XmlMenuFragment
import app.platform.BrowserUtils
import app.platform.DialogHelper
import app.renrorex.R
import app.ui.base.PreferenceFragmentBase
import extensions.showDialog
import version.VersionDialog

class AboutFragment : PreferenceFragmentBase() {
    /**
     * The "contact" entry leads here, and this shows the dialog from VersionDialog.create for the
     * current version name, hosted by this fragment.
     */
    private fun sendContactEmail() {
        val fm = VersionDialog.create(VersionInfo.versionName)
        fm.showDialog(this@AboutFragment)
    }


    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.about)
        findPreference<Preference>("version")?.title =
            getString(R.string.version, VersionInfo.versionName)
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(R.string.title_about)
    }

    override fun onPreferenceTreeClick(preference: Preference, key: String): Boolean {
        // Link opening needs an activity, so with none attached every tap, even on a known key, is
        // reported as unhandled.
        val c = activity ?: return false
        // True marks a tap as handled; keys not listed fall to the else branch and return false.
        return when (key) {
            "contact" -> {
                sendContactEmail()
                true
            }

            "privacyPolicy" -> {
                BrowserUtils.openUrlFromResource(c, R.string.link_privacy_policy)
                true
            }

            "terms" -> {
                BrowserUtils.openUrlFromResource(c, R.string.link_terms_of_service)
                true
            }

            "disclaimer" -> {
                BrowserUtils.openUrlFromResource(c, R.string.link_disclaimer)
                true
            }

            "licenses" -> {
                DialogHelper.addChildFragment(this, XmlMenuFragment(), false)
                true
            }

            "website" -> {
                BrowserUtils.openUrlFromResource(c, R.string.link_site)
                true
            }

            else -> return false
        }
    }
}
