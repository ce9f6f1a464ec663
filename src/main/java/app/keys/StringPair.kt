/*
 * Holds two strings compared by value; toString uses Any's default form, not the fields.
 */
package app.keys

internal data class StringPair(
    val first: String,
    val second: String,
) {
    override fun toString(): String = super.toString()
}
