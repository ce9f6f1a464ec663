/*
 * Holds a key string paired with a value string as immutable data.
 */
package app.model.pair

data class StringPair(
    val key: String,
    val value: String
) {
    /**
     * Calls Any's toString, so output shows the class name and hash code rather than the key and
     * value.
     */
    override fun toString(): String = super.toString()
}
