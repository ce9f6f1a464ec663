/*
 * Shows the settings screen as the only fragment in this activity.
 */
package app.renrorex.activities

import app.settings3.SettingsFragment
import app.renrorex.ui.SingleFragmentActivity

class PreferencesActivity : SingleFragmentActivity() {
	override fun createFragment(): SettingsFragment {
		return SettingsFragment()
	}
}
