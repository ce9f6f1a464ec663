package app.renrorex.epg

import android.util.Xml
import app.renrorex.epg.models.EpgProgram
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the `<programme>` elements of an XMLTV guide into [EpgProgram]s, with the platform's
 * XmlPullParser. Programmes without a channel, a readable start/stop or a title are skipped.
 */
object XmltvParser {

    /** Parses [input] (plain XML); every programme gets [key], the guide it came from. */
    fun parse(input: InputStream, key: String): List<EpgProgram> {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(input, null)
        val programs = mutableListOf<EpgProgram>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "programme") {
                readProgramme(parser, key)?.let(programs::add)
            }
        }
        return programs
    }

    private fun readProgramme(parser: XmlPullParser, key: String): EpgProgram? {
        val channel = parser.getAttributeValue(null, "channel")
        val start = parseTime(parser.getAttributeValue(null, "start"))
        val stop = parseTime(parser.getAttributeValue(null, "stop"))
        val categories = mutableListOf<String>()
        var title: String? = null
        var description: String? = null
        var country: String? = null
        var icon: String? = null
        val depth = parser.depth
        while (!(parser.next() == XmlPullParser.END_TAG && parser.depth == depth)) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                // The first of several translations is kept.
                "title" -> parser.nextText().let { if (title == null) title = it.trim() }
                "desc" -> parser.nextText().let { if (description == null) description = it.trim() }
                "category" -> categories += parser.nextText().trim()
                "country" -> country = parser.nextText().trim()
                "icon" -> icon = parser.getAttributeValue(null, "src")
            }
        }
        if (channel.isNullOrEmpty() || start == null || stop == null || title.isNullOrEmpty()) return null
        return EpgProgram(categories, channel, country, description, icon, key, start, stop, title!!)
    }

    /** XMLTV times: `yyyyMMddHHmmss` then an optional `+hhmm` offset (UTC without one). */
    internal fun parseTime(value: String?): Date? {
        val text = value?.trim() ?: return null
        val digits = text.takeWhile { it.isDigit() }
        if (digits.length < 12) return null
        val format = SimpleDateFormat("yyyyMMddHHmmssZ", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val offset = text.substring(digits.length).trim().ifEmpty { "+0000" }
        return format.parse(digits.padEnd(14, '0').take(14) + offset, ParsePosition(0))
    }
}
