/*
 * Fills a list once from the menu XML resource by parsing it with LicenseParser and wrapping each
 * parsed entry in an InfoItem. The action bar title is set on each resume.
 */
package app.renrorex.screens

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.license.InfoItem
import app.license.LicenseParser
import app.renrorex.R
import app.ui.base.BaseRecyclerFragment

class XmlMenuFragment : BaseRecyclerFragment<InfoItem>() {

    /**
     * Parsed on first use in onCreate, when resources are available, and then kept for the
     * fragment's lifetime.
     */
    private val items by lazy {
        LicenseParser.parse(resources.getXml(R.xml.menu))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toAdd = items.map(::InfoItem)
        itemAdapter?.set(toAdd)
        showContent(true, false)
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(R.string.menuTitle)
    }
}
