/*
 * Holds one playlist entry's EPG id, logo, name and URL plus extra string attributes; equality,
 * hashing and the text form use only the four constructor fields.
 */
package app.playlist

class M3uEntry(
    val epgId: String? = null,
    val logo: String? = null,
    val name: String? = null,
    var url: String? = null,
) {
    /**
     * Filled by the parser with header-style pairs such as User-Agent; not part of equals or
     * hashCode.
     */
    val attributes = mutableMapOf<String, String>()

    /**
     * An entry needs both a non-empty name and a non-empty URL.
     */
    fun isValid() = !name.isNullOrEmpty() && !url.isNullOrEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is M3uEntry) return false
        if (epgId != other.epgId) return false
        if (logo != other.logo) return false
        if (name != other.name) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        var result = epgId?.hashCode() ?: 0
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "M3UEntry(epgId=$epgId, logo=$logo, name=$name, url=$url)"
    }
}
