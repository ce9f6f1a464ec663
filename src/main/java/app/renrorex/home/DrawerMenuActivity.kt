/*
 * Fills the drawer with fixed entries and routes clicks on its link entries to a browser. Three
 * ActivityDrawerItem entries for recordings, settings and help come first, followed by a caption
 * and two link entries. Identifiers are R.id values stored as Long, and onItemClick converts them
 * back to Int to match them. Every click still reaches the base handler, which launches the
 * activity items.
 */
package app.renrorex.home

import android.os.Bundle
import android.view.View
import app.browser.Browser
import app.renrorex.R
import app.renrorex.activities.HelpActivity
import app.renrorex.activities.PreferencesActivity
import app.renrorex.activities.RecordingsActivity
import app.renrorex.drawer.ActivityDrawerItem
import app.renrorex.drawer.items.SimpleDrawerItem
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesomeBrand
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic
import com.mikepenz.materialdrawer.iconics.iconicsIcon
import com.mikepenz.materialdrawer.model.SectionDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.iconRes
import com.mikepenz.materialdrawer.model.interfaces.nameRes
import com.mikepenz.materialdrawer.model.interfaces.nameText
import com.mikepenz.materialdrawer.util.addItems
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView

abstract class DrawerMenuActivity : BaseDrawerActivity() {

    override fun onItemClick(view: View?, item: IDrawerItem<*>, position: Int): Boolean {
        // Identifiers are assigned from Int resource ids below, so narrowing them back does not
        // lose bits for these items.
        when(item.identifier.toInt()) {
            // The Gitbook entry carries the action_donate identifier, so this branch serves it.
            R.id.action_donate -> Browser.openBrowser(this, R.string.url_gitbook)
            R.id.section_twitter -> Browser.openBrowser(this, R.string.url_twitter)
        }
        // The link entries are SimpleDrawerItem, so the base handler only launches the activity
        // entries and returns false.
        return super.onItemClick(view, item, position)
    }

    override fun onSliderReady(
        slider: MaterialDrawerSliderView,
        savedInstanceState: Bundle?
    ) {
        super.onSliderReady(slider, savedInstanceState)
        val recordings = ActivityDrawerItem(this, RecordingsActivity::class)
        recordings.iconicsIcon = CommunityMaterial.Icon3.cmd_record_rec
        recordings.identifier = R.id.action_recordings.toLong()
        // Non-selectable entries leave no highlight, because they open a screen rather than switch
        // drawer content.
        recordings.isSelectable = false
        recordings.nameRes = R.string.category_recordings

        val settings = ActivityDrawerItem(this, PreferencesActivity::class)
        settings.iconicsIcon = MaterialDesignIconic.Icon.gmi_settings
        settings.identifier = R.id.section_settings.toLong()
        settings.isSelectable = false
        settings.nameRes = R.string.action_settings

        val help = ActivityDrawerItem(this, HelpActivity::class)
        help.iconicsIcon = MaterialDesignIconic.Icon.gmi_help
        help.identifier = R.id.action_help.toLong()
        help.isSelectable = false
        help.nameRes = R.string.action_help
        // Items appear in the order added; help ends this group and serves as the anchor that
        // PremiumAwareActivity inserts its promo entry after.
        slider.addItems(recordings, settings, help)

        // A SectionDrawerItem shows a caption above the link entries that follow it.
        val divider = SectionDrawerItem()
        divider.identifier = R.id.section_divider.toLong()
        divider.nameRes = R.string.caption_follow_us

        val twitter = SimpleDrawerItem()
        twitter.iconicsIcon = FontAwesomeBrand.Icon.fab_twitter
        twitter.identifier = R.id.section_twitter.toLong()
        twitter.isSelectable = false
        twitter.nameText = "Twitter"

        val gitbook = SimpleDrawerItem()
        gitbook.iconRes = R.drawable.gitbook
        gitbook.identifier = R.id.action_donate.toLong()
        // Only this entry uses a drawable resource, and tinting it is turned on here.
        gitbook.isIconTinted = true
        gitbook.isSelectable = false
        gitbook.nameText = "Gitbook"
        slider.addItems(divider, twitter, gitbook)
    }
}
