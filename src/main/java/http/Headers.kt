package http

/**
 * Sets a header, replacing any earlier value under the same name in another letter case.
 */
fun MutableMap<String, String>.putHeader(name: String, value: String) {
    keys.removeAll { it.equals(name, ignoreCase = true) }
    put(name, value)
}
