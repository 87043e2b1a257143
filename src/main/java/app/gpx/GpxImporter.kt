/*
 * Reads a GPX document from a content URI with a pull parser and emits, in document order, one
 * result per requested track or waypoint: Success with the parsed item, or Failure2 with
 * IncorrectFormatItem when that item fails. Other elements are skipped. A failure of the whole
 * file is logged and emitted once as IncorrectFormatFile named by the URI's last path segment. An
 * exception from the collector is rethrown unchanged. When the resolver returns no stream, nothing
 * is emitted.
 */
package app.gpx

import android.net.Uri
import android.util.Xml
import app.log.LoggerRegistry
import app.models.IncorrectFormatFile
import app.models.IncorrectFormatItem
import app.models.Failure2
import app.models.Success
import app.xml.skipElement
import kotlinx.coroutines.flow.FlowCollector
import org.xmlpull.v1.XmlPullParser

class GpxImporter(
    private val provider: GpxCodec,
    private val uri: Uri,
    private val importTracks: Boolean,
    private val importPoints: Boolean
) {

  suspend fun run(collector: FlowCollector<Any>) {
    // What the collector threw goes on to the flow's caller as it is, not as a bad file.
    var collectorError: Throwable? = null
    try {
      provider.context.contentResolver.openInputStream(uri)
          ?.use { input ->
            val parser = Xml.newPullParser()
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(input, null)
            // nextTag skips the prolog and whitespace to the root. A root other than gpx throws
            // here and is reported as IncorrectFormatFile.
            parser.nextTag()
            parser.require(XmlPullParser.START_TAG, null, "gpx")
            // Проверяем, создан ли файл этим приложением (атрибут "creator")
            val isOwnFormat = parser.getAttributeValue(null, "creator") == "DapDrift"
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
              val item: Any? = try {
                // Only start tags are dispatched. For any other event, continue goes to the next
                // event without assigning item.
                if (parser.eventType != XmlPullParser.START_TAG) continue
                when {
                  parser.name == "trk" && importTracks ->
                      Success(
                          GpxCodec.parseTrack(
                              provider, parser, isOwnFormat
                          )
                      )

                  parser.name == "wpt" && importPoints -> {
                    GpxCodec.parseWaypoint(
                        provider, parser, isOwnFormat
                    )?.let { Success(it) }
                        ?: Failure2(IncorrectFormatItem.INSTANCE)
                  }

                  else -> {
                    skipElement(parser)
                    null
                  }
                }

              } catch (e: Exception) {
                // An item that fails to parse is emitted as a failure, and the loop goes on with
                // the next event instead of failing the file.
                Failure2(IncorrectFormatItem.INSTANCE)
              }
              try {
                item?.let { collector.emit(it) }
              } catch (e: Throwable) {
                collectorError = e
                throw e
              }
            }
          }

    } catch (
        e: Exception,
    ) {
      // This identity check lets the collector's own exception pass through, while any other
      // exception becomes a file error.
      if (e === collectorError) throw e
      LoggerRegistry.rootLogger.error("Импорт из файла ${uri.lastPathSegment} завершился ошибкой: ${e.message}")
      collector.emit(
          Failure2(
              IncorrectFormatFile(
                  uri.lastPathSegment ?: ""
              )
          )
      )
    }
  }
}
