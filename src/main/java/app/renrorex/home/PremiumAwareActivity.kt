/*
 * Shows a remove-ads drawer entry while the user is not premium and removes it once premium. A
 * premium-state observer drives both cases, and the insertion places the entry after help.
 * Clicking the entry starts a purchase, and every resume asks billing to refresh.
 */
package app.renrorex.home

import android.os.Bundle
import android.view.View
import app.renrorex.R
import app.renrorex.drawer.items.SimpleDrawerItem
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic
import com.mikepenz.materialdrawer.iconics.iconicsIcon
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.nameRes
import app.premium.PremiumBilling
import app.premium.PremiumManager

abstract class PremiumAwareActivity : DrawerMenuActivity() {

    private fun showPromo() {
        // The observer can fire repeatedly, so an existing promo entry is never added twice.
        if (containsId(R.id.section_promo)) return
        // If help is missing, findPosition gives -1 and the entry is inserted first.
        addItemAfterId(promoItem, R.id.action_help)
    }

    private fun hidePromoItem() {
        removeItem(R.id.section_promo)
    }

    override fun onItemClick(view: View?, item: IDrawerItem<*>, position: Int): Boolean {
        if (item.identifier == R.id.section_promo.toLong()) {
            // The click then continues to the parent handlers, which return false for this entry.
            PremiumBilling.startPurchase(this)
        }
        return super.onItemClick(view, item, position)
    }

    protected open fun onPremiumStateChanged(premium: Boolean) {
        if (premium) hidePromoItem()
        else showPromo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observation starts after super.onCreate, so the drawer items added in onSliderReady
        // already exist.
        PremiumManager.premiumState.observe(this, ::onPremiumStateChanged)
    }

    override fun onResume() {
        super.onResume()
        PremiumBilling.refreshOnResume(this)
    }

    companion object {
        /**
         * One promo item lives in the companion and is shared by every instance of these
         * activities.
         */
        private val promoItem = run {
            val promo = SimpleDrawerItem()
            promo.iconicsIcon = MaterialDesignIconic.Icon.gmi_block
            promo.identifier = R.id.section_promo.toLong()
            promo.isSelectable = false
            promo.nameRes = R.string.action_remove_ads
            promo
        }
    }
}
