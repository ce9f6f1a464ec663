/*
 * An ObservableList that re-sorts its whole storage with the comparator after every replace,
 * insert or append, so the given position only bounds where addAll splits before sorting.
 */
package observable

import app.renrorex.models.interfaces.Item

class SortedList(
    private var comparator: Comparator<Item>,
    items: MutableList<Item> = ArrayList(),
) : ObservableList(items) {

    override fun replaceItems(items: List<Item>, notify: Boolean) {
        setItemsList(ArrayList(items))
        ListSorter.sort(getItemsList(), comparator)
        if (notify) listener?.onChanged()
    }

    override fun insertItems(position: Int, items: List<Item>, allowedItemsCount: Int) {
        getItemsList().addAll(position - allowedItemsCount, items)
        ListSorter.sort(getItemsList(), comparator)
        // Items may have moved anywhere, so a full onChanged is sent instead of a range insert.
        listener?.onChanged()
    }

    override fun appendItems(items: List<Item>, allowedItemsCount: Int) {
        getItemsList().addAll(items)
        ListSorter.sort(getItemsList(), comparator)
        listener?.onChanged()
    }
}
