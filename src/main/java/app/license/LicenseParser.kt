/*
 * Reads license entries from an XML resource into a list of License objects by walking pull-parser
 * events from the parser's current position to the end of the document. parse accepts only
 * "licenses" and "license" start tags and hands each "license" element to parseLicense, which
 * consumes events up to that element's end tag, so the outer loop resumes after it.
 */
package app.license

import android.content.res.XmlResourceParser
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object LicenseParser {
    fun parse(parser: XmlResourceParser): List<License> {
        val licenses = ArrayList<License>()
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "license" -> {
                        val license = parseLicense(parser)
                        licenses += license
                    }

                    "licenses" -> {}
                    else -> throw XmlPullParserException("Error in xml at line: ${parser.lineNumber}")
                }
            }
            eventType = parser.next()
        }
        parser.close()
        return licenses
    }

    private fun parseLicense(parser: XmlResourceParser): License {
        var text: String? = null
        val name = parser.getAttributeValue(null, "name")

        var event = parser.next()
        // Stops at the first end tag of any name; if several text events come before it, the last
        // one wins.
        while (event != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.TEXT) {
                text = parser.text
            }
            event = parser.next()
        }

        val endTag = parser.name
        // A missing name attribute, missing text, or an end tag other than license (as happens
        // when a child element is nested) fails the whole parse.
        if (name == null || text == null || endTag != "license") {
            throw XmlPullParserException("Error in xml at line: ${parser.lineNumber}")
        }

        return License(name, text)
    }
}
