package app.json

import org.json.JSONArray

/** Iterates the values of a [JSONArray] in index order. */
class JsonArrayWrapper(private val array: JSONArray) : Iterator<Any?> {
    private var index = 0

    override fun hasNext(): Boolean = index < array.length()

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        return array.get(index++)
    }
}
