/*
 * Keeps a registry of drawn objects in elementsMap, keyed by each item's string id and holding the
 * backend's handle of type T, on top of abstract create, update and delete calls. addElement
 * creates a handle once per new id, updateElement updates a known handle or falls back to adding,
 * and removal passes the handle of every kind to deleteMarker. Batch methods pass refresh false
 * for each item and call notifyChanged once at the end.
 */
package app.map

import android.location.Location
import android.os.Bundle
import android.util.Log
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.yield
import mapping.convertFeature
import app.models.BoundingBox
import app.models.LocationMarkerIcon
import models.MapFeature
import app.models.MapLatLng
import app.models.MapPadding
import app.models.MapScheme
import app.map.overlay.CameraEvent
import app.map.overlay.MapCircle
import app.map.overlay.MapItem
import app.map.overlay.MapMarker
import app.map.overlay.MapPolygon
import app.map.overlay.MapPolyline
import app.map.overlay.MarkerPriority
import mbtiles.MbTilesSource
import ru.obtavia.R
import ru.obtavia.domain.models.Point
import utils.distanceBetween
import utils.dpToPx

interface MapController<T : Any> {

    fun createMarker(marker: MapMarker): T?

    fun start()

    fun updateMarker(marker: T, model: MapMarker)

    fun createLine(polyline: MapPolyline): T?

    fun updateShape(shape: T, data: MapPolygon)

    fun createCircle(circle: MapCircle): T?

    fun createShape(data: MapPolygon): T?

    fun deleteMarker(marker: T)

    fun restoreState(savedState: Bundle?)

    fun pause()

    fun applyEvent(point: BoundingBox, padding: Int)

    fun isReady(): Boolean

    fun trimMemory(level: Int)

    fun moveCamera(position: MapLatLng, zoom: Number, bearing: Float?, animate: Boolean)

    fun bindEvents(dispatcher: () -> Location?, locations: SharedFlow<*>)

    fun saveState(state: Bundle)

    val analyticsScreenName: String

    val currentBearing: Float?

    val currentCameraPosition: MapLatLng?

    val currentZoom: Number?

    val elementsMap: HashMap<String, T>

    val events: SharedFlow<CameraEvent>

    fun toScreenPoint(point: MapLatLng): android.graphics.Point?

    fun resume()

    fun destroy()

    fun updateCircle(circle: T, event: MapCircle)

    fun offsetPosition(position: MapLatLng, padding: MapPadding, bearing: Float): MapLatLng

    fun onLocationChanged(location: Location)

    fun updatePointMarker()

    fun setTileStyle(type: MapScheme, zoom: Int)

    fun stop()

    fun setupMapListeners()

    /**
     * Each id is removed without its own notification, then notifyChanged runs once; the first id
     * alone decides whether updatePointMarker runs, and an empty list only triggers notifyChanged.
     */
    fun removeElementIds(ids: List<String>) {
        for (id in ids) {
            removeElement(id, false)
        }
        val first = ids.firstOrNull()
        if (first != null && first.startsWith("point_marker")) {
            updatePointMarker()
        }
        notifyChanged()
    }

    /**
     * Açıklama: Son nokta, kamera merkezi ve ilk nokta arasında çizgi çizer; liste boşsa çizgiyi kaldırır.
     **/
    fun updateDistanceLine(points: ArrayList<MapLatLng>) {
        if (points.isEmpty()) {
            removeElement("tools_not_fixed_line", true)
            return
        }
        // When the camera position is unknown nothing is drawn, and any earlier helper line stays
        // as it was.
        val currentCameraPosition = this.currentCameraPosition
        if (currentCameraPosition != null) {
            // For points A, B, C the line runs from C to the camera centre to A, joining the ends
            // of the open path through the centre.
            val linePoints = listOf(points.last(), currentCameraPosition, points.first())
            val width = dpToPx(4)
            updateElement(
                MapPolyline("tools_not_fixed_line", linePoints, width, R.color.marker_color_1, MarkerPriority.PRIORITY_6, false),
                true
            )
        }
    }

    /**
     * Açıklama: Son noktadan kamera merkezine çizgi çizer ve aradaki mesafeyi döner; liste boşsa çizgiyi kaldırır.
     **/
    fun updateMeasureLine(points: List<MapLatLng>): Float? {
        if (points.isEmpty()) {
            removeElement("tools_not_fixed_line", true)
            return null
        }
        val currentCameraPosition = this.currentCameraPosition
        if (currentCameraPosition != null) {
            val last = points.last()
            val linePoints = listOf(last, currentCameraPosition)
            val width = dpToPx(4)
            // Reuses the id of updateDistanceLine, so whichever helper ran last owns the single
            // helper line.
            updateElement(
                MapPolyline("tools_not_fixed_line", linePoints, width, R.color.marker_color_1, MarkerPriority.PRIORITY_6, false),
                true
            )
            // The returned value is distanceBetween from the last point to the camera centre; null
            // means there were no points or no camera position.
            return distanceBetween(last, currentCameraPosition)
        }
        return null
    }

    fun updateLine(line: T, polyline: MapPolyline)

    /**
     * Açıklama: Öğeleri haritaya ekler; her 200 öğede bir yield ile diğer coroutine'lere sıra verir.
     **/
    suspend fun addElementsSuspending(elements: List<MapFeature>) {
        var added = false
        var index = 0
        for (feature in elements) {
            convertFeature(feature) { item ->
                if (addElement(item)) {
                    added = true
                }
            }
            // The counter rises after each feature, so 450 features yield after the 200th and the
            // 400th, letting other coroutines run during long imports.
            index++
            if (index % 200 == 0) {
                yield()
            }
        }
        if (added) {
            // The point-marker refresh depends only on the first feature being a Point, not on the
            // types of later ones.
            if (elements.firstOrNull() is Point) {
                updatePointMarker()
            }
            // A batch made only of ids that already exist ends with no notifyChanged at all.
            notifyChanged()
        }
    }

    fun notifyChanged()

    fun applyToAll(controllers: List<MapFeature>) {
        for (feature in controllers) {
            convertFeature(feature) { item -> updateElement(item, false) }
        }
        notifyChanged()
    }

    fun addElements(elements: List<MapItem>) {
        for (element in elements) {
            updateElement(element, false)
        }
        notifyChanged()
    }

    /**
     * Açıklama: Eleman haritada yoksa oluşturup ekler; eklendiyse true döner.
     **/
    fun addElement(element: MapItem): Boolean {
        return try {
            var added = false
            // The factory runs only for an id absent from the map; for an id that is present the
            // existing handle is kept unchanged and nothing is updated.
            elementsMap.computeIfAbsent(element.id) {
                added = true
                when (element) {
                    is MapMarker -> createMarker(element)
                    is MapCircle -> createCircle(element)
                    is MapPolyline -> createLine(element)
                    is MapPolygon -> createShape(element)
                } as T
            }
            added
        } catch (e: Exception) {
            // An exception from any create method is logged with the id and reported as false;
            // computeIfAbsent stores no mapping when its factory throws.
            Log.e("MapController", "Failed to create map element ${element.id}", e)
            false
        }
    }

    /**
     * Upsert: a known id is updated in place through the kind-specific update method, and an
     * unknown id goes through addElement.
     */
    fun updateElement(element: MapItem, refresh: Boolean) {
        val existing = elementsMap[element.id]
        if (existing != null) {
            when (element) {
                is MapMarker -> updateMarker(existing, element)
                is MapCircle -> updateCircle(existing, element)
                is MapPolyline -> updateLine(existing, element)
                is MapPolygon -> updateShape(existing, element)
            }
        } else {
            addElement(element)
        }
        if (refresh) {
            notifyChanged()
        }
    }

    /**
     * Açıklama: Anahtarı verilen önekle başlayan elemanları haritadan siler.
     **/
    fun removeElementsMatching(prefix: String) {
        // removeIf drops each matching entry while handing its handle to deleteMarker, so the map
        // and the backend stay in step; notifyChanged runs even when nothing matched.
        elementsMap.entries.removeIf { entry ->
            val matches = entry.key.startsWith(prefix)
            if (matches) {
                deleteMarker(entry.value)
            }
            matches
        }
        notifyChanged()
    }

    fun removeElement(id: String, refresh: Boolean) {
        val existing = elementsMap[id]
        if (existing != null) {
            deleteMarker(existing)
        }
        // Removal from the map runs even for an unknown id, and deleteMarker is called only when a
        // handle existed.
        elementsMap.remove(id)
        if (refresh) {
            notifyChanged()
        }
    }

    fun zoomIn()

    fun zoomOut()

    fun setClustering(enabled: Boolean)

    fun setGestureRotation(enabled: Boolean)

    fun setGestureZoomAndScroll(enabled: Boolean)

    fun setLocationMarkerIcon(icon: LocationMarkerIcon)

    fun setMapPadding(padding: MapPadding)

    fun setNightTheme(type: MapScheme?)

    fun setByteArrayTiles(byteArrayTiles: List<MbTilesSource>)
}
