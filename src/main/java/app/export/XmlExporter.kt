package app.export

import org.xmlpull.v1.XmlSerializer
import java.text.SimpleDateFormat

/**
 * Writes its content as XML through the serializer, dates in the given format (CallbackDispatcher's last
 * kind blocks on it). Nothing in the tree implements it or creates that kind.
 */
interface XmlExporter {
    suspend fun writeXml(serializer: XmlSerializer, dateFormat: SimpleDateFormat)
}
