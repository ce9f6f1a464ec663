package app.license

class License(
    val name: String?,
    text: String?
) : Comparable<License> {
    /**
     * Backing field starts null; init routes the constructor argument through this setter so it is
     * always normalized.
     */
    var text: String? = null
        set(value) {
            // strips leading/trailing control and space characters, collapses runs of spaces
            // and removes the space that follows a line break
            field = value?.trim { it <= ' ' }?.replace(" +".toRegex(), " ")
                ?.replace("\n ".toRegex(), "\n")
        }

    init {
        this.text = text
    }

    override fun compareTo(other: License): Int {
        val name1 = name
        val name2 = other.name
        // A null name sorts first, and a license compared with a null-named one sorts after it.
        return when {
            name1 == null -> -1
            name2 == null -> 1
            else -> name1.compareTo(name2)
        }
    }
}
