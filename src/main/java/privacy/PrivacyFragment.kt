package privacy

import android.os.Bundle
import androidx.preference.Preference
import app.consent2.ConsentManager
import app.renrorex.R
import app.ui.base.PreferenceFragmentBase

/**
 * The privacy screen: lets the user make the consent choice again.
 */
class PrivacyFragment : PreferenceFragmentBase() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.privacy)
    }

    override fun onPreferenceTreeClick(preference: Preference, key: String): Boolean {
        val activity = activity ?: return false
        return when (key) {
            "consent" -> {
                ConsentManager.launchConsentRequest(activity, true)
                true
            }
            else -> super.onPreferenceTreeClick(preference, key)
        }
    }
}
