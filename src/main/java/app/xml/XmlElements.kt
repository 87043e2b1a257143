package app.xml

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlSerializer

/**
 * The text of the element [name] the parser stands on (its START_TAG), or null when it holds no
 * text; the parser is left on the element's END_TAG.
 */
fun readTextElement(parser: XmlPullParser, name: String): String? {
    parser.require(XmlPullParser.START_TAG, null, name)
    var text: String? = null
    if (parser.next() == XmlPullParser.TEXT) {
        text = parser.text
        parser.nextTag()
    }
    parser.require(XmlPullParser.END_TAG, null, name)
    return text
}

/** Skips the element the parser stands on (its START_TAG) with all its children, up to its END_TAG. */
fun skipElement(parser: XmlPullParser) {
    if (parser.eventType != XmlPullParser.START_TAG) throw IllegalStateException()
    var depth = 1
    while (depth != 0) {
        when (parser.next()) {
            XmlPullParser.END_TAG -> depth--
            XmlPullParser.START_TAG -> depth++
        }
    }
}

/** Writes the element [name] with the content [body] writes. */
inline fun writeElement(serializer: XmlSerializer, name: String, body: () -> Unit) {
    serializer.startTag(null, name)
    body()
    serializer.endTag(null, name)
}
