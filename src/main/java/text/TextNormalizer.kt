package text

import java.text.Normalizer

object TextNormalizer {
    private val marks = Regex("\\p{Mn}+")

    /**
     * Strips accents and other combining marks, so "Café" and "Cafe" compare equal.
     */
    fun normalize(text: String): String = Normalizer.normalize(text, Normalizer.Form.NFD).replace(marks, "")
}
