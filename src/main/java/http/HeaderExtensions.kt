package http

/** Sets the header, replacing a value it had. */
fun MutableMap<String, String>.putHeader(name: String, value: String) {
    this[name] = value
}
