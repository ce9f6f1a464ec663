/*
 * Shows the recordings list in a plain content layout, with an up arrow that navigates back.
 */
package app.renrorex.activities

import android.os.Bundle
import android.view.MenuItem
import app.renrorex.R
import app.platform.FragmentUtils
import app.renrorex.screens.RecordingsFragment
import app.renrorex.ui.BaseActivity

class RecordingsActivity : BaseActivity() {

	override fun setUpContent(savedInstanceState: Bundle?) {
		setContentView(R.layout.activity_content)
		// This runs only on a first launch, because after recreation the fragment manager restores
		// the existing fragment and adding another would duplicate it.
		if (savedInstanceState == null) {
			FragmentUtils.replaceFragmentIfNotNull(
					supportFragmentManager,
					RecordingsFragment()
			)
		}
	}

	override fun bindListeners(savedInstanceState: Bundle?) {
		super.bindListeners(savedInstanceState)

		supportActionBar?.setDisplayHomeAsUpEnabled(true)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			navigateBack()
			return true
		}

		return super.onOptionsItemSelected(item)
	}
}
