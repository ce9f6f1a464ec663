/*
 * Keeps a mutable list of Item and reports each change to the optional listener inherited from
 * ObservableBase. Positions passed in are offset by allowedItemsCount: storage uses position minus
 * that count, while notifications use the position as given.
 */
package observable

import adapter.DiffStrategy
import app.renrorex.models.interfaces.Item

open class ObservableList(
    items: MutableList<Item> = ArrayList(),
) : ObservableBase() {

    private var items: MutableList<Item> = items

    override fun replaceItems(items: List<Item>, notify: Boolean) {
        this.items = ArrayList(items)
        if (notify) listener?.onChanged()
    }

    override fun indexOfId(id: Long): Int {
        items.forEachIndexed { index, item ->
            if (item.id == id) return index
        }
        return -1
    }

    override fun removeItem(position: Int, allowedItemsCount: Int) {
        // With position 5 and allowedItemsCount 2, items[3] is removed and onRemoved(5) fires.
        items.removeAt(position - allowedItemsCount)
        listener?.onRemoved(position)
    }

    override fun clearItems(startPosition: Int) {
        val count = items.size
        items.clear()
        listener?.onRangeRemoved(startPosition, count)
    }

    override fun insertItems(position: Int, items: List<Item>, allowedItemsCount: Int) {
        this.items.addAll(position - allowedItemsCount, items)
        listener?.onRangeInserted(position, items.size)
    }

    override fun setItem(position: Int, item: Item, allowedItemsCount: Int) {
        items[position - allowedItemsCount] = item
        listener?.onItemChanged(position)
    }

    override operator fun get(index: Int): Item = items[index]

    override fun applyDiff(allowedItemsList: List<Item>, startPosition: Int, diffStrategy: DiffStrategy?) {
        val allowedItemsCount = allowedItemsList.size
        val listItemCount = items.size
        // The identity check keeps a call passing this same list from clearing it before it is
        // copied back in.
        if (allowedItemsList !== items) {
            if (items.isNotEmpty()) items.clear()
            items.addAll(allowedItemsList)
        }
        // listItemCount was captured before the copy, so the strategy can compare the old and new
        // counts.
        listener?.let { listener ->
            (diffStrategy ?: DiffStrategy.DEFAULT).apply(listener, allowedItemsCount, listItemCount, startPosition)
        }
    }

    override fun appendItems(items: List<Item>, allowedItemsCount: Int) {
        val listItemCount = this.items.size
        this.items.addAll(items)
        listener?.onRangeInserted(listItemCount + allowedItemsCount, items.size)
    }

    override fun getItems(): List<Item> = items

    override fun removeRange(position: Int, count: Int, allowedItems: Int) {
        // Clamps to the items from the storage index to the end: size 4, position 5, allowedItems
        // 2, count 10 gives min(10, 1) = 1 removal at index 3; each removeAt there takes the next
        // shifted item.
        val actualCount = minOf(count, items.size - position + allowedItems)
        repeat(actualCount) { items.removeAt(position - allowedItems) }
        listener?.onRangeRemoved(position, actualCount)
    }

    protected fun getItemsList(): MutableList<Item> = items

    protected fun setItemsList(list: MutableList<Item>) {
        this.items = list
    }

    override fun size(): Int = items.size
}
