/*
 * Converts between GPX XML and the app's map models: it reads waypoints and tracks from a pull
 * parser and writes a track out as a GPX file. Each companion parser must be called with the
 * parser on the element's start tag, and it returns with the parser on the matching end tag, so a
 * caller can go on scanning siblings. The appExtensions flag chooses between the app's own icon
 * and colour names and other programs' symbol names, which are looked up in symbolsByName.
 * exportTrack needs the Context only to open the target URI, and it streams points from a FlowTask
 * instead of holding them in a list.
 */
package app.gpx

import android.content.Context
import android.location.Location
import android.net.Uri
import android.util.Xml
import app.check.FlowTask
import ids.IdGenerator
import app.log.LoggerRegistry
import app.map.overlay2.IconType
import app.map.overlay2.MapColor
import app.models.AppEventBase
import app.models.Failure2
import app.models.Success
import app.models.Track
import app.models.TrackPoint
import app.models.TrackWithPoints
import app.models.WriteFileError
import app.xml.readTextElement
import app.xml.skipElement
import app.xml.writeElement
import org.xmlpull.v1.XmlPullParser
import ru.obtavia.domain.models.Point
import java.nio.charset.StandardCharsets
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.cancellation.CancellationException

/**
 * The Context is used only in exportTrack, to open the output URI through its content resolver.
 */
class GpxCodec(val context: Context) {

    companion object {
        /**
         * Keys are lowercase with digits removed, because parseWaypoint normalises foreign sym
         * text that way before the lookup. Both spellings of favourite map to the same icon. The
         * table is consulted only when appExtensions is false.
         */
        val symbolsByName:Map<String,String> = mapOf(
            Pair("waypoint","PIN"),
            Pair("cross,blue","PIN"),
            Pair("residence","TREE"),
            Pair("underwater tree","TREE"),
            Pair("beach","TREE"),
            Pair("caution","EXCLAMATION"),
            Pair("park","SNAG"),
            Pair("weed bed","SNAG"),
            Pair("underwater grass","SNAG"),
            Pair("stump","SNAG"),
            Pair("longgrass","LONGGRASS"),
            Pair("shortgrass","SNAG"),
            Pair("wreck","BOAT"),
            Pair("fishing area","FISH"),
            Pair("schoolfish","SCHOOLFISH"),
            Pair("smallfish","FISH"),
            Pair("longfish","FISH"),
            Pair("bigfish","FISH"),
            Pair("campground","CAR"),
            Pair("stop","STOPSIGN"),
            Pair("stopsign","STOPSIGN"),
            Pair("circle,blue","REDDOT"),
            Pair("rocks","ROCK"),
            Pair("anchor","ANCHOR"),
            Pair("anchor prohibited","OBSTRUCTION"),
            Pair("dropoff","DROPOFF"),
            Pair("house","HOUSE"),
            Pair("campsite","CAMPSITE"),
            Pair("deer","DEER"),
            Pair("turkeytracks","TURKEYTRACKS"),
            Pair("pier","PIER"),
            Pair("favorite","FAVORITE"),
            Pair("favourite","FAVORITE")
        )

        fun parseWaypoint(context: GpxCodec, parser: XmlPullParser, appExtensions:Boolean): Point? {
            parser.require(XmlPullParser.START_TAG, null, "wpt")
            val sLat = parser.getAttributeValue(null, "lat")
            val sLon = parser.getAttributeValue(null, "lon")
            var point: Point? = null
            var date: Date = Date()
            var name: String? = null
            var desc: String = ""
            var icon = "PIN"
            var color  = "NO"

            // Child elements are consumed whole by readTextElement or skipElement, so the END_TAG
            // that ends this loop is taken to be the waypoint's own closing tag.
            while (true) {
                val next = parser.next()
                if (next == XmlPullParser.END_TAG){
                    break
                }
                if (parser.eventType != XmlPullParser.START_TAG) {continue}
                when (parser.name) {
                    "name" -> {
                        name = readTextElement(parser,"name")
                        // If the name text comes back null, the whole waypoint is dropped, and the
                        // rest of its children are skipped up to </wpt>.
                        if (name == null) {
                            var depth = 1
                            while (depth > 0) {
                                when (parser.next()) {
                                    XmlPullParser.START_TAG -> depth++
                                    XmlPullParser.END_TAG -> depth--
                                }
                            }
                            return null
                        }
                    }
                    "desc" -> desc = readTextElement(parser, "desc")?:""
                    "time" -> {
                        val timeStr = readTextElement(parser, "time")
                        // Two patterns are tried in turn. Text with fractional seconds fails the
                        // first pattern at the dot, throws ParseException, and is read by the
                        // millisecond pattern. A null timeStr gives null without an exception, so
                        // date keeps its default.
                        val localDate: Date? = try {
                            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                            sdf.timeZone = TimeZone.getTimeZone("UTC")
                            timeStr?.let { sdf.parse(it) }
                        } catch (e: ParseException) {
                            try {
                                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                                sdf.timeZone = TimeZone.getTimeZone("UTC")
                                timeStr?.let { sdf.parse(it) }
                            } catch (e: ParseException) {
                                // A time that matches neither pattern is logged and is not fatal:
                                // the waypoint keeps the parse-time date.
                                LoggerRegistry.rootLogger.error(e)
                                null
                            }
                        }
                        date = localDate ?: date
                    }
                    "sym" -> {
                        val sym = readTextElement(parser, "sym")
                        icon = if (sym != null) {
                            if(appExtensions) IconType.fromString(sym.uppercase()).name
                            else {
                                // Symbol names of other programs: digits are dropped before the lookup
                                val key = sym.filter{!it.isDigit()}.trim().lowercase()
                                symbolsByName.getOrElse(key){ IconType.fromString(key.uppercase()).name}
                            }
                        } else {
                            icon
                        }
                    }
                    "extensions" ->{
                        if(appExtensions) {
                            parser.require(XmlPullParser.START_TAG, null, "extensions")
                            // Only the last color child wins when several are present, and other
                            // extension children are skipped.
                            var clr: String? = null // Поле для хранения цвета
                            while (parser.next() != XmlPullParser.END_TAG) {
                                if (parser.eventType != XmlPullParser.START_TAG) {
                                    continue
                                }
                                if (parser.name == "color") { // Читаем цвет из тэга <color>
                                    clr = readTextElement(parser, "color")?.uppercase()?.let { MapColor.fromString(it).name }
                                } else {
                                    skipElement(parser)
                                }
                            }
                            parser.require(XmlPullParser.END_TAG, null, "extensions")
                            // Colour stays "NO" unless the extensions block gave one.
                            if (clr != null) color = clr
                        } else skipElement(parser)
                    }
                    else -> skipElement(parser)
                }
            }
            // A plain PIN with no colour is shown white. Every other icon keeps "NO", which is
            // still passed through MapColor.fromString below.
            if(icon=="PIN" && color=="NO") color="WHITE"
            if (sLat != null && sLon != null && name != null) {
                point = Point(
                    latitude = sLat.toDouble(),
                    longitude = sLon.toDouble(),
                    name = name,
                    description = desc,
                    color = MapColor.fromString(color.uppercase()).name,
                    icon = icon,
                    creationDate = date)
            }
            return point
        }

        /**
         * The parser must be on <trk>. Every call makes a fresh track id, which each point carries
         * as trackId. Points of all trkseg elements are merged into one list in document order. At
         * least one trkpt is required, because pts.last() below throws NoSuchElementException on
         * an empty list.
         */
        fun parseTrack(context: GpxCodec,parser: XmlPullParser, appExtensions:Boolean) : TrackWithPoints {
            parser.require(XmlPullParser.START_TAG, null, "trk")
            val trk = IdGenerator.newId().toString()
            // The track colour defaults to WHITE. Unlike waypoints, an extensions colour is only
            // uppercased and is not mapped through MapColor.
            var color: String = "WHITE"
            var trackName: String? = null
            val pts = mutableListOf<TrackPoint>()
            // Holds only the times that parsed, so points without a readable time do not affect
            // the duration.
            val times = mutableListOf<Long>()

            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.eventType != XmlPullParser.START_TAG) {
                    continue
                }
                when (parser.name) {
                    "name" -> trackName = readTextElement(parser, "name")
                    "trkseg" -> {
                        parser.require(XmlPullParser.START_TAG, null, "trkseg")
                        // Reset for each trkseg, so the first point of every segment gets
                        // distanceFromLast 0.
                        var plc: TrackPoint? = null
                        val currentSegment = mutableListOf<TrackPoint>()
                        while (parser.next() != XmlPullParser.END_TAG) {
                            if (parser.eventType != XmlPullParser.START_TAG)
                                continue
                            when (parser.name) {
                                "trkpt" -> {
                                    parser.require(XmlPullParser.START_TAG, null, "trkpt")
                                    // A missing lat or lon attribute throws NullPointerException
                                    // at !!. Non-numeric text gives null, and such a point is
                                    // stored at 0.0 with distance 0.
                                    val lat = parser.getAttributeValue(null, "lat")!!.toDoubleOrNull()
                                    val lon = parser.getAttributeValue(null, "lon")!!.toDoubleOrNull()
                                    // Kept when the point has no time element or its time fails
                                    // both patterns.
                                    var date  = Date() //by Default time
                                    while (parser.next() != XmlPullParser.END_TAG) {
                                        if (parser.eventType != XmlPullParser.START_TAG) {continue}
                                        when (parser.name) {
                                            "time" -> {
                                                val dateStr =readTextElement(parser, "time")
                                                val dt = try {
                                                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                                                    sdf.timeZone = TimeZone.getTimeZone("UTC")
                                                    dateStr?.let{sdf.parse(it)}
                                                } catch (e: java.text.ParseException) {
                                                    try {
                                                        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                                                        sdf.timeZone = TimeZone.getTimeZone("UTC")
                                                        dateStr?.let{sdf.parse(it)}
                                                    } catch (e: java.text.ParseException) {
                                                        null
                                                    }
                                                }
                                                date=dt?:date
                                                if (dt != null) times.add(dt.time)
                                            }
                                            else -> skipElement(parser)
                                        }
                                    }
                                    parser.require(XmlPullParser.END_TAG, null, "trkpt")

                                    // Distance from the previous point of the segment
                                    val prevLat = plc?.latitude
                                    val prevLon = plc?.longitude
                                    // FloatArray starts at 0f, so when the distance is skipped
                                    // res[0] stays 0.
                                    val res = FloatArray(1)
                                    if (prevLat != null && prevLon != null && lat != null && lon != null) {
                                        // Location.distanceBetween writes the distance in metres
                                        // into res[0].
                                        Location.distanceBetween(
                                            prevLat,
                                            prevLon,
                                            lat,
                                            lon,
                                            res
                                        )
                                    }

                                    plc = TrackPoint(trackId = trk,
                                        latitude = lat ?: 0.0,
                                        longitude = lon ?: 0.0,
                                        creationDate = date,
                                        speed = 0.0f,
                                        distanceFromLast = res[0]
                                    )
                                    currentSegment.add(plc)
                                }
                                else -> skipElement(parser)
                            }
                        }
                        parser.require(XmlPullParser.END_TAG, null, "trkseg")
                        // Segment points are appended only after the segment's closing tag has
                        // been verified.
                        pts.addAll(currentSegment)
                    }
                    "extensions" -> {
                        if(appExtensions) {
                            parser.require(XmlPullParser.START_TAG, null, "extensions")
                            var clr: String? = null
                            while (parser.next() != XmlPullParser.END_TAG) {
                                if (parser.eventType != XmlPullParser.START_TAG) continue
                                when (parser.name) {
                                    "color" -> clr = readTextElement(parser, "color")
                                    else -> skipElement(parser)
                                }
                            }
                            parser.require(XmlPullParser.END_TAG, null, "extensions")
                            if (clr != null) color = clr.uppercase()
                        }else skipElement(parser)
                    }
                    else -> skipElement(parser)
                }
            }

            val minmv = pts.minByOrNull { it.creationDate.time }
            val minms = times.minOrNull()
            val maxmv = pts.maxByOrNull { it.creationDate.time }
            val maxms = times.maxOrNull()
            // The duration spans the earliest to the latest parsed time, whatever the point order.
            // For example, times of 0 ms and 60000 ms give 60000. With no parsed time it is 0.
            val durationInMillis = if(minms!=null && maxms!=null) maxms-minms else 0L

            // The fold carries the previous point and a running sum over the merged list. It does
            // not reset between segments, so the total includes the jump from the last point of
            // one segment to the first of the next, unlike distanceFromLast.
            val distance =
                pts.fold(Pair(null as TrackPoint?, 0f)) { ac, p ->
                    val res = FloatArray(1)
                    val prevLat = ac.first?.latitude
                    val prevLon = ac.first?.longitude
                    if (prevLat != null && prevLon != null) {
                        Location.distanceBetween(
                            prevLat,
                            prevLon,
                            p.latitude,
                            p.longitude,
                            res
                        )
                    }
                    Pair(p, ac.second + res[0])
            }.second

            // Расчет средней скорости (дистанция / время)
            val avgSpeed = if (durationInMillis > 0)
                // Metres over milliseconds times 1000 gives metres per second. For example, 1200 m
                // over 600000 ms gives 1000*1200/600000 = 2 m/s.
                1000 * distance / durationInMillis  // Приводим к единице измерения
            else
                0f

            // The track's creation date is the last point's date, which may be parse time if that
            // point had no readable time.
            val time = pts.last().creationDate

            return TrackWithPoints(
                Track(
                    id = trk,
                    name = trackName?:"",
                    creationDate = time,
                    isVisible = false,
                    color = color,
                    isLive = false,
                    distance = distance,
                    averageSpeed = avgSpeed,
                    duration = durationInMillis,
                    maxSpeed = avgSpeed
                ),
                pts
            )
        }
    }

    /**
     * Writes one trk with one trkseg holding only lat, lon and time for each point. The track
     * colour and point distances are not written. Returns Success with the URI's last path
     * segment, or Failure2 when the stream cannot be opened or writing throws.
     */
    suspend fun exportTrack(
        uri: Uri,
        track: Track,
        flow: FlowTask
    ): AppEventBase {

        val sName = track.name

        return try {
            // Mode "w" opens the target for writing. Whether existing content is cut off depends
            // on the content provider.
            val stream = context.contentResolver.openOutputStream(uri, "w")
            if (stream == null) {
                LoggerRegistry.rootLogger.error("Экспорт $sName в файл ${uri.lastPathSegment} завершился ошибкой: openOutputStream return null")
                return Failure2(WriteFileError(sName, uri.toString()))
            }
            // use closes the stream after success and after any exception before the catch blocks
            // run.
            stream.use { os ->
                // Создаем XML-сериализатор
                val serializer = Xml.newSerializer()

                // Указываем кодировку и выходной поток
                serializer.setOutput(os, StandardCharsets.UTF_8.name())
                serializer.startDocument(StandardCharsets.UTF_8.name(), true)

                // Locale.US with UTC and no milliseconds gives text that the first pattern of the
                // parsers reads back.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                sdf.timeZone = TimeZone.getTimeZone("UTC")

                writeElement(serializer, "gpx") {
                    // <metadata>
                    writeElement(serializer, "metadata") {
                        writeElement(serializer, "time") {
                            serializer.text(sdf.format(track.creationDate))
                        }
                    }
                    // <trk>
                    writeElement(serializer, "trk") {
                        writeElement(serializer, "name") {
                            serializer.text(sName)
                        }
                        // The points of [flow], in order, as one segment.
                        writeElement(serializer, "trkseg") {
                            // Points are written as the flow emits them, so the flow is collected
                            // once, here, while the stream is open. An element that is not a
                            // TrackPoint throws ClassCastException, which is caught below and
                            // turned into Failure2.
                            flow.collect { point ->
                                point as TrackPoint
                                serializer.startTag(null, "trkpt")
                                serializer.attribute(null, "lat", point.latitude.toString())
                                serializer.attribute(null, "lon", point.longitude.toString())
                                writeElement(serializer, "time") {
                                    serializer.text(sdf.format(point.creationDate))
                                }
                                serializer.endTag(null, "trkpt")
                            }
                        }
                    }
                }
                // endDocument closes any open tags and flushes the serializer before the stream is
                // closed by use.
                serializer.endDocument()

                Success(uri.lastPathSegment ?: "")
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation propagates. Otherwise the generic
            // catch below would turn it into a write failure.
            throw e
        } catch (e: Exception) {
            val s1 = uri.lastPathSegment
            val s2 = e.message
            // The partly written file is left in place: only a log entry and a Failure2 carrying
            // the track name and URI are produced.
            LoggerRegistry.rootLogger.error("Экспорт $sName в файл $s1 завершился ошибкой: $s2")
            Failure2(WriteFileError(sName, uri.toString()))
        }
    }
}
