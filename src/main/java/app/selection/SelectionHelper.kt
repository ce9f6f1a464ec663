/*
 * Tells whether a list position is checked by asking the list's adapter, which must be a
 * SelectionAdapter; any other adapter, or none, throws UnsupportedOperationException.
 */
package app.selection

import adapters.SelectionAdapter
import lists.ItemList

abstract class SelectionHelper {

    companion object {
        fun isItemChecked(list: ItemList, position: Int): Boolean {
            when (val adapter = SelectionAdapters.adapterOf(list)) {
                is SelectionAdapter -> {
                    return adapter.isChecked(position)
                }
                else -> {
                    throw UnsupportedOperationException("Can't check if item is checked on adapter: ${adapter?.javaClass?.name}")
                }
            }
        }
    }


}
