/*
 * Builds regexes that match http or https URLs and quoted key-value pairs in text, plus small
 * helpers for reading match groups.
 */
package app.util

fun Collection<Regex>.findMatch(input: String) = asSequence().map { it.find(input) }.firstOrNull()

fun MatchResult.getGroupValue(index: Int): String? {
    return groups[index]?.value
}

fun Regex.Companion.httpUrlPattern(pattern: String) = Regex("https?://$pattern")

fun Regex.Companion.keyValuePattern(key: Regex, value: Regex): Regex {
    // With key title and value (.+?), this matches text like , title:'Foo' or {"title": "Foo", and
    // the value group captures Foo.
    return Regex("""[,{]\s*['|"]?$key['|"]?[:|,]\s*['|"]$value['|"]""", RegexOption.MULTILINE)
}

fun Regex.Companion.keyValuePatternEscaped(
    key: String, value: Regex = Regex("(.+?)")
): Regex {
    val escapedKey = escape(key)
    return keyValuePattern(Regex(escapedKey), value)
}

fun Regex.Companion.domainPattern(domain: String): Regex {
    return httpUrlPattern("(?:www\\.)?$domain")
}
