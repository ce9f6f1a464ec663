package app.jobs

/** Holds a list of items */
data class ItemList(val items: List<*>) {

    /** Uses the default object representation instead of listing the items */
    override fun toString(): String = super.toString()
}
