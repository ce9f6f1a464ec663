package app.renrorex.drawer.items

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem

/**
 * A plain drawer item whose clicks are handled by the activity.
 */
class SimpleDrawerItem : PrimaryDrawerItem()
