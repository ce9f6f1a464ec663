package app.renrorex.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.renrorex.R
import app.platform.FragmentUtils

/**
 * A screen that shows one fragment, made by [createFragment], under a toolbar with an Up button.
 */
abstract class SingleFragmentActivity : BaseActivity() {

    protected abstract fun createFragment(): Fragment

    override fun setUpContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_content)
        // After recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            FragmentUtils.replaceFragmentIfNotNull(supportFragmentManager, createFragment())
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
