package app.export

import android.net.Uri
import android.util.Xml
import app.gpx.GpxCodec
import app.log.LoggerRegistry
import app.models.AppEventBase
import app.models.Failure2
import app.models.Success
import app.models.WriteFileError
import app.models.WriteItemError
import app.xml.writeElement
import kotlinx.coroutines.flow.FlowCollector
import ru.obtavia.domain.models.Point
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.Continuation

/**
 * The body of the flow that writes [points] to the GPX file at [uri] for the operation log (kind 11,
 * the one kind the project builds; [completion] is the unused continuation slot of a flow body).
 * It emits Success(name) for each point written and Failure2(WriteItemError) for each point that
 * could not be, once the file is closed; Failure2(WriteFileError) when the file cannot be opened or
 * written; and last, always, Success("") for the end of the export.
 */
class ExportBlock(
    private val codec: GpxCodec,
    private val uri: Uri,
    private val points: List<Point>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (FlowCollector<AppEventBase>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<AppEventBase>) {
        check(kind == 11) { "ExportBlock kind $kind is not in the build" }
        val fileName = uri.lastPathSegment ?: ""
        val results = ArrayList<AppEventBase>()
        val written = try {
            // Mode "w" writes over the target from the start; a null stream is a failure of its own.
            codec.context.contentResolver.openOutputStream(uri, "w")?.use { stream ->
                val serializer = Xml.newSerializer()
                serializer.setOutput(stream, StandardCharsets.UTF_8.name())
                serializer.startDocument(StandardCharsets.UTF_8.name(), true)
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                writeElement(serializer, "gpx") {
                    // The root attributes come before any child element.
                    serializer.attribute(null, "version", "1.1")
                    serializer.attribute(null, "creator", "Waypointer")
                    for (point in points) {
                        try {
                            writeWaypoint(serializer, point, dateFormat)
                            results.add(Success(point.name))
                        } catch (e: Exception) {
                            LoggerRegistry.rootLogger.error("Экспорт точки ${point.id} в файл $fileName завершился ошибкой: ${e.message}")
                            results.add(Failure2(WriteItemError(point.name, uri.toString())))
                        }
                    }
                }
                serializer.endDocument()
                true
            } ?: false
        } catch (e: Exception) {
            LoggerRegistry.rootLogger.error("Экспорт точек в файл $fileName завершился ошибкой: ${e.message}")
            false
        }
        if (written) {
            for (result in results) collector.emit(result)
        } else {
            collector.emit(Failure2(WriteFileError(fileName, uri.toString())))
        }
        collector.emit(Success(""))
    }

    /**
     * One wpt element: the point's coordinates, time, name, description, icon (sym) and, in the
     * extensions, its colour (as dispatch.ActionDispatcher kind 0 writes them).
     */
    private fun writeWaypoint(serializer: org.xmlpull.v1.XmlSerializer, point: Point, dateFormat: SimpleDateFormat) {
        writeElement(serializer, "wpt") {
            serializer.attribute(null, "lat", point.latitude.toString())
            serializer.attribute(null, "lon", point.longitude.toString())
            writeElement(serializer, "time") { serializer.text(dateFormat.format(point.creationDate)) }
            writeElement(serializer, "name") { serializer.text(point.name) }
            writeElement(serializer, "desc") { serializer.text(point.description) }
            // Locale.ROOT keeps the lowercasing the same on every device locale.
            writeElement(serializer, "sym") { serializer.text(point.icon.lowercase(Locale.ROOT)) }
            writeElement(serializer, "extensions") {
                writeElement(serializer, "color") { serializer.text(point.color.lowercase(Locale.ROOT)) }
            }
        }
    }
}
