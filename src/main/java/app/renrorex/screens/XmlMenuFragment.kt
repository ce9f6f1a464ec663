package app.renrorex.screens

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.base.BaseRecyclerFragment
import res.Strings
import res.XmlFiles
import xmlmenu.XmlMenuItem
import xmlmenu.XmlMenuParser

class XmlMenuFragment : BaseRecyclerFragment<XmlMenuItem>() {

    private val items by lazy {
        // The menu XML is parsed once, on first access, and reused for the life of the fragment.
        XmlMenuParser.parse(resources.getXml(XmlFiles.menu))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toAdd = items.map(::XmlMenuItem)
        itemAdapter?.replaceItems(toAdd)
        // The content is shown right away because the items come from a local resource and nothing
        // has to load.
        showContent(true, false)
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(Strings.menuTitle)
    }
}
