/*
 * Adapts a Google Maps MapView to the MapController interface. Callers create, update and delete
 * markers, circles, polygons and lines through it and get back wrapper objects, while gestures and
 * camera changes return to them as CameraEvent values on the events flow. Most operations need the
 * GoogleMap that setupMap stores, which restoreState requests asynchronously; until then they
 * return early or return null. Point-tagged markers go through an optional ClusterManager:
 * createMarker queues them, and updatePointMarker hands the queue over and reclusters. A base tile
 * overlay and MBTiles overlays are stacked by z-index, and destroy releases them and closes the
 * tile databases.
 */
package app.map

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.location.Location
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.TileProvider
import com.google.maps.android.clustering.ClusterManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.models.MapLatLng
import app.models.MapScheme
import app.models.MapPadding
import app.models.LocationMarkerIcon
import app.models.BoundingBox
import app.map.overlay.CameraEvent
import app.map.overlay.CameraIdle
import app.map.overlay.CameraMove
import app.map.overlay.CameraMoveStarted
import app.map.overlay.CircleElement
import app.map.overlay.MarkerClickEvent
import app.map.overlay.MapItemTag
import app.map.overlay.LayoutReadyEvent
import app.map.overlay.MapCircle
import app.map.overlay.MapClickEvent as MapClick
import app.map.overlay.MapElement
import app.map.overlay.MapLongTapEvent as MapLongClick
import app.map.overlay.MapMarker
import app.map.overlay.MapPolygon
import app.map.overlay.MapPolyline
import app.map.overlay.MarkerElement
import app.map.overlay.MarkerIcon
import app.map.overlay.MarkerWrapper
import app.map.overlay.Point as PointTag
import app.map.overlay.PolygonElement
import app.map.overlay.PolylineElement
import app.map.overlay.ZoomLevelChanged
import app.log.LoggerRegistry.rootLogger as Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.java.KoinJavaComponent
import app.ui.adapter.MarkerResources
import app.map.cluster.ClusterMarker
import app.map.cluster.ClusterMarkerManager
import app.map.cluster.ClusterMarkerRenderer
import app.map.geo.GeoConverter
import app.map.util.tintedDrawable
import app.map.util.toBitmapDescriptor
import app.map.util.toMapLatLng
import app.ui.drawableFor
import app.tiles.OsmTileSource
import app.tiles.YandexTileSource
import app.tiles.BitmapTileProvider
import mbtiles.MbTilesSource
import ru.obtavia.R

/**
 * The view is built in code with no AttributeSet, and start, resume, pause, stop, saveState and
 * destroy forward to the matching MapView lifecycle calls.
 */
@Suppress("DEPRECATION")
class GoogleMapView(context: Context) : MapView(context, null as AttributeSet?), MapController<Any> {

    /**
     * Null until setupMap runs and again after destroy; every method that touches the map reads it
     * through a null check.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Exists only while clustering is allowed and the map was ready when setClustering(true) ran;
     * createMarker picks the clustered path only when it is set.
     */
    private var clusterManager: ClusterManager<ClusterMarker>? = null
    /**
     * The single base overlay for the Yandex and OpenStreetMap schemes, replaced on each
     * setTileStyle call; MBTiles overlays are kept apart in tileOverlays.
     */
    private var tileOverlay: TileOverlay? = null
    /**
     * Starts as null so that the first setClustering call never takes the early return.
     */
    private var clusteringEnabled: Boolean? = null

    /**
     * Created by the first usable location fix in onLocationChanged and afterwards moved in place.
     */
    private var locationMarker: Marker? = null
    /**
     * Set by setLocationMarkerIcon; while it is still null, a marker created with it shows the
     * library's default marker.
     */
    private var locationMarkerIcon: BitmapDescriptor? = null

    /**
     * With replay 0, a collector that subscribes later never receives camera events emitted before
     * it subscribed.
     */
    // A buffer, so that tryEmit hands an event to a collector that is busy with the last one.
    private val eventFlow = MutableSharedFlow<CameraEvent>(replay = 0, extraBufferCapacity = 64)
    override val events: SharedFlow<CameraEvent> = eventFlow.asSharedFlow()

    // Cluster items collected until the next updatePointMarker() call
    private val markerModels = ArrayList<ClusterMarker>()

    private val osmTileProvider: OsmTileSource by KoinJavaComponent.inject(OsmTileSource::class.java)
    private val yandexTileProvider: YandexTileSource by KoinJavaComponent.inject(YandexTileSource::class.java)

    /**
     * Starts below the minimum zoom of 3 set in setupMap, so the first camera idle always emits
     * ZoomLevelChanged.
     */
    private var lastZoom: Float = -1f
    private val tileOverlays = mutableListOf<TileOverlay>()
    /**
     * Used only through schemeMarkerZoomLevelRange.
     */
    private val markerZoomRange = 11.0..14.0
    /**
     * Keyed by MarkerIcon equality and never cleared, so it holds one descriptor for each distinct
     * icon requested.
     */
    private val iconCache = mutableMapOf<MarkerIcon, BitmapDescriptor>()
    /**
     * destroy passes every key of this map to removeElementIds.
     */
    override val elementsMap: HashMap<String, Any> = hashMapOf()

    override val analyticsScreenName: String
        get() = "Google \u041a\u0430\u0440\u0442\u0430"

    /**
     * Each corner is checked on its own for NaN, infinity and the latitude and longitude ranges;
     * if either fails, for example south = -91.0, the camera is left where it is.
     */
    override fun applyEvent(box: BoundingBox, padding: Int) {
        val southWest =
            if (box.south.isFinite() && box.west.isFinite() && box.south in -90.0..90.0 && box.west in -180.0..180.0) {
                LatLng(box.south, box.west)
            } else {
                null
            }
        val northEast =
            if (box.north.isFinite() && box.east.isFinite() && box.north in -90.0..90.0 && box.east in -180.0..180.0) {
                LatLng(box.north, box.east)
            } else {
                null
            }

        if (southWest != null && northEast != null) {
            val bounds = LatLngBounds(southWest, northEast)
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
        }
    }

    /**
     * Answers true even before setupMap has stored the map; calls made in that window fall through
     * the null checks and do nothing or return null.
     */
    override fun isReady(): Boolean = true

    @Suppress("MagicNumber")
    override fun trimMemory(level: Int) {
        // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE
        if (level >= 80) {
            // Only the most severe level reaches MapView.onLowMemory; a lower level such as 60 is
            // ignored.
            onLowMemory()
        }
    }

    /**
     * Returns without moving when the position does not convert or the zoom is NaN, infinite or
     * negative. A null bearing keeps the current one, so recentring does not undo a rotation: zoom
     * 15.5 with bearing null and a current bearing of 30 gives a camera at 15.5 facing 30. Zooms
     * outside 3..20 are limited by the preferences set in setupMap.
     */
    override fun moveCamera(
        position: MapLatLng,
        zoom: Number,
        bearing: Float?,
        animate: Boolean,
    ) {
        val latlng = GeoConverter.toLatLng(position) ?: return
        val zoomValue = zoom.toFloat()
        if (!zoomValue.isFinite() || zoomValue < 0f) return

        val cameraPosition = CameraPosition.Builder()
            .target(latlng)
            .apply {
                val targetBearing = bearing ?: googleMap?.cameraPosition?.bearing
                if (targetBearing != null) {
                    bearing(targetBearing)
                }
            }
            .zoom(zoomValue)
            .build()

        val update = CameraUpdateFactory.newCameraPosition(cameraPosition)
        googleMap?.let {
            if (animate) {
                it.animateCamera(update)
            } else {
                it.moveCamera(update)
            }
        }
    }

    /**
     * Lies inside the 3..20 zoom range that setupMap sets.
     */
    fun getDefaultZoom(): Number = 18.0f
    /**
     * Returns the position unchanged; padding and offset have no effect with this map.
     */
    override fun offsetPosition(
        position: MapLatLng,
        padding: MapPadding,
        offset: Float,
    ): MapLatLng = position

    override fun saveState(bundle: Bundle) {
        onSaveInstanceState(bundle)
    }

    /**
     * Also serves as the creation step, because MapView needs onCreate before the start and resume
     * calls. The map arrives later in the getMapAsync callback, and only then does setupMap store
     * it.
     */
    override fun restoreState(bundle: Bundle?) {
        onCreate(bundle)
        getMapAsync { map -> setupMap(map) }
    }

    override fun bindEvents(owner: () -> Location?, events: SharedFlow<*>) {
    }

    /**
     * tryEmit does not suspend, so map listeners can call it on the main thread. Its result is
     * ignored: once 64 events wait for a slow collector, later events are dropped, and with no
     * collector at all they are discarded.
     */
    fun dispatch(event: CameraEvent) {
        eventFlow.tryEmit(event)
    }

    /** One step of a camera move (MapListener.onCameraMove), as the camera move listener sends it. */
    fun dispatchCameraMove() {
        // Zoom and latitude are null while no map is stored.
        dispatch(CameraMove(zoom = currentZoom?.toFloat(), latitude = currentCameraPosition?.latitude))
    }

    /** The camera bearing when the user's last gesture began (MapListener.onCameraMoveStarted); null before any. */
    @JvmField
    var gestureStartBearing: Float? = null

    /**
     * These getters read the live camera and return null before setupMap or after destroy.
     */
    override val currentBearing: Float?
        get() = googleMap?.cameraPosition?.bearing

    override val currentZoom: Number?
        get() = googleMap?.cameraPosition?.zoom

    override val currentCameraPosition: MapLatLng?
        get() = googleMap?.cameraPosition?.target?.let { MapLatLng(it.latitude, it.longitude) }

    /**
     * Converts the bounds of the visible region, which includes any area hidden under map padding.
     */
    val currentMapBoundingBox: BoundingBox?
        get() = googleMap?.projection?.visibleRegion?.latLngBounds?.let { GeoConverter.toBoundingBox(it) }

    /**
     * Null when the position does not convert or no map is stored; otherwise a pixel point in this
     * view's coordinates.
     */
    override fun toScreenPoint(position: MapLatLng): Point? {
        val latLng = GeoConverter.toLatLng(position)
        return if (latLng != null && googleMap != null) googleMap?.projection?.toScreenLocation(latLng) else null
    }

    val schemeMarkerZoomLevelRange: ClosedFloatingPointRange<Double>
        get() = markerZoomRange

    /**
     * Each lifecycle call forwards one-to-one to MapView and relies on restoreState having called
     * onCreate first.
     */
    override fun start() = onStart()

    override fun resume() = onResume()

    override fun pause() = onPause()

    override fun stop() = onStop()

    /**
     * Cluster items are cleared while the manager still exists, overlays are removed before their
     * tile databases are closed, and the map reference is dropped before onDestroy, so later calls
     * become no-ops.
     */
    override fun destroy() {
        clusterManager?.clearItems()
        clusterManager = null
        removeElementIds(elementsMap.keys.toList())
        tileOverlays.forEach { it.remove() }
        tileOverlays.clear()
        byteArrayTiles.forEach { it.database.close() }
        byteArrayTiles.clear()
        googleMap = null
        onDestroy()
    }

    /**
     * Rotation, tilt, compass, toolbar and zoom buttons are turned off, and zoom is limited to
     * 3..20. LayoutReadyEvent is sent once: at once if the view is laid out with no layout
     * pending, otherwise after the next layout pass. Listeners are not installed here, so
     * setupMapListeners must be called after this method, or it returns early.
     */
    fun setupMap(map: GoogleMap) {
        googleMap = map
        with(map.uiSettings) {
            isMyLocationButtonEnabled = false
            isMapToolbarEnabled = false
            isCompassEnabled = false
            isRotateGesturesEnabled = false
            isScrollGesturesEnabled = true
            isTiltGesturesEnabled = false
            isZoomControlsEnabled = false
            isZoomGesturesEnabled = true
        }
        map.setMaxZoomPreference(20f)
        map.setMinZoomPreference(3f)

        if (isLaidOut && !isLayoutRequested) {
            dispatch(LayoutReadyEvent)
        } else {
            addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removing the listener first keeps later layout passes from sending the
                        // event again.
                        removeOnLayoutChangeListener(this)
                        dispatch(LayoutReadyEvent)
                    }
                },
            )
        }
    }

    /**
     * Does nothing until setupMap has stored the map. Each native callback becomes one
     * CameraEvent, and any tag that is not a MapItemTag arrives as null.
     */
    override fun setupMapListeners() {
        val mapInternal = googleMap ?: return
        mapInternal.run {
            setOnMarkerClickListener { marker ->
                dispatch(MarkerClickEvent(marker.tag as? MapItemTag))
                // Returning true consumes the click, so the map does not open an info window or
                // move the camera itself.
                true
            }
            setOnPolylineClickListener { polyline -> dispatch(MarkerClickEvent(polyline.tag as? MapItemTag)) }
            setOnPolygonClickListener { polygon -> dispatch(MarkerClickEvent(polygon.tag as? MapItemTag)) }
            setOnCameraMoveStartedListener { reason -> dispatch(CameraMoveStarted(reason)) }
            setOnCameraMoveListener {
                dispatch(
                    CameraMove(zoom = currentZoom?.toFloat(), latitude = currentCameraPosition?.latitude)
                )
            }
            // The cluster manager reclusters for the new zoom before the events go out.
            // ZoomLevelChanged compares float zooms but reports the truncated integer, so moving
            // from 12.0 to 12.4 emits zoomLevel 12 again. CameraIdle is sent on every idle.
            setOnCameraIdleListener {
                clusterManager?.onCameraIdle()
                val position = mapInternal.cameraPosition
                val zoom = position.zoom
                if (zoom != lastZoom) {
                    lastZoom = zoom
                    dispatch(ZoomLevelChanged(zoomLevel = zoom.toInt()))
                }
                dispatch(
                    CameraIdle(
                        cameraZoom = zoom,
                        cameraY = position.target.latitude,
                    ),
                )
            }
            setOnMapClickListener { latLng -> dispatch(MapClick(MapLatLng(latLng.latitude, latLng.longitude))) }
            // Unlike a plain click, a long press also carries the pixel point on the screen.
            setOnMapLongClickListener { latLng ->
                dispatch(
                    MapLongClick(
                        MapLatLng(latLng.latitude, latLng.longitude),
                        mapInternal.projection.toScreenLocation(latLng),
                    ),
                )
            }
        }
    }

    /**
     * Yandex and OpenStreetMap turn off Google's own tiles and draw their provider as the base
     * overlay. Google schemes only switch the map type, and their old overlay is removed. At
     * z-index 0 the base overlay stays below the MBTiles overlays, which never go under 1.
     */
    @Suppress("MaxLineLength")
    override fun setTileStyle(
        scheme: MapScheme,
        zoom: Int,
    ) {
        val map = googleMap ?: return
        map.mapType =
            when (scheme) {
                MapScheme.YandexMap, MapScheme.OpenStreetMap -> GoogleMap.MAP_TYPE_NONE
                MapScheme.Google -> GoogleMap.MAP_TYPE_NORMAL
                MapScheme.GoogleSat -> GoogleMap.MAP_TYPE_SATELLITE
                MapScheme.GoogleTerrain -> GoogleMap.MAP_TYPE_TERRAIN
                MapScheme.GoogleHybrid -> GoogleMap.MAP_TYPE_HYBRID
            }

        tileOverlay?.remove()
        tileOverlay = null

        val tileProvider: TileProvider? =
            when (scheme) {
                MapScheme.YandexMap -> yandexTileProvider
                MapScheme.OpenStreetMap -> osmTileProvider
                else -> null
            }

        tileProvider?.let { provider ->
            tileOverlay = googleMap?.addTileOverlay(
                TileOverlayOptions()
                    .tileProvider(provider)
                    .fadeIn(false)
                    .zIndex(0f),
            )
        }
    }

    /**
     * Loads the night style from a raw resource whatever the scheme argument is; a missing
     * resource is sent to Crashlytics instead of being thrown.
     */
    override fun setNightTheme(scheme: MapScheme?) {
        googleMap?.apply {
            try {
                setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.google_map_night_style))
            } catch (e: Resources.NotFoundException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * With a map height of 900 px, HALFEXPANDED gives beforeSheet 300 and a top padding of 600, so
     * the camera centre moves into the lower 300 px. Before layout the height is 0, so the padding
     * is 0.
     */
    override fun setMapPadding(padding: MapPadding) {
        padding ?: return
        val mapHeight = getHeight()

        val beforeSheet = when (padding) {
            MapPadding.COLLAPSED -> 0
            MapPadding.HALFEXPANDED -> mapHeight / 3
        }
        val mapInternal = googleMap ?: return
        mapInternal.setPadding(0, beforeSheet * 2, 0, 0)
    }

    /**
     * Moves without animation, one zoom level at a time, within the 3..20 limits.
     */
    override fun zoomIn() {
        googleMap?.moveCamera(CameraUpdateFactory.zoomIn())
    }

    override fun zoomOut() {
        googleMap?.moveCamera(CameraUpdateFactory.zoomOut())
    }

    /**
     * Scroll and zoom gestures are switched together; setupMap turns both on at the start.
     */
    override fun setGestureZoomAndScroll(enable: Boolean) {
        val ui = googleMap?.uiSettings ?: return
        ui.setScrollGesturesEnabled(enable)
        ui.setZoomGesturesEnabled(enable)
    }

    override fun setGestureRotation(enable: Boolean) {
        val map = googleMap ?: return
        map.uiSettings.setRotateGesturesEnabled(enable)
    }

    /**
     * An icon with no resource keeps the previous bitmap. Only the alpha changes then, and ANIMATE
     * hides the native marker with alpha 0. A marker created later uses the stored
     * locationMarkerIcon.
     */
    override fun setLocationMarkerIcon(icon: LocationMarkerIcon) {
        val resId = MarkerResources.markerIcon(icon)
        if (resId != null) {
            locationMarkerIcon = context.drawableFor(resId.toInt())?.let { it.toBitmapDescriptor() }
            locationMarker?.setIcon(locationMarkerIcon)
        }
        locationMarker?.setAlpha(if (icon == LocationMarkerIcon.ANIMATE) 0f else 1f)
    }

    /**
     * Every MBTiles overlay is removed and rebuilt, but the databases of sources found in the new
     * list (by equality) stay open and are reused. Each source's density sets both the z-index and
     * the transparency: density 0.3 gives z-index 9997.7 and 30 % transparency, and a result of 0
     * or less falls back to 1. Higher densities therefore sit lower, and none rises above the
     * polygons' 9998.
     */
    override fun setByteArrayTiles(providers: List<MbTilesSource>) {
        tileOverlays.forEach(TileOverlay::remove)
        tileOverlays.clear()

        // The scheme files that the new list doesn't keep are closed.
        byteArrayTiles.filter { it !in providers }.forEach { it.database.close() }
        byteArrayTiles.clear()
        byteArrayTiles.addAll(providers)

        providers.sortedBy { it.density }.forEach { provider ->
            val zIndex = (9998f - provider.density).let { if (it <= 0f) 1f else it }
            val tileOverlay =
                googleMap?.addTileOverlay(
                    TileOverlayOptions()
                        .tileProvider(BitmapTileProvider(provider))
                        .fadeIn(true)
                        .zIndex(zIndex)
                        .transparency(provider.density),
                )
            if (tileOverlay != null) tileOverlays.add(tileOverlay)
        }
    }

    /**
     * MBTiles sources shown now; their databases are closed when setByteArrayTiles drops them or
     * when destroy runs.
     */
    private val byteArrayTiles = mutableListOf<MbTilesSource>()

    /**
     * The early return skips repeats, but a repeated true still goes through while the manager is
     * missing. A true sent before the map was ready is retried by the next true call. Disabling
     * clears queued and existing items and reclusters so that drawn cluster markers go away before
     * the manager is dropped. Every call past the early return ends by passing "point_marker" to
     * removeElementsMatching.
     */
    override fun setClustering(allowed: Boolean) {
        if (clusteringEnabled == allowed && (!allowed || clusterManager != null)) return
        clusteringEnabled = allowed
        if (allowed) {
            val map = googleMap
            if (map != null) {
                val markerManager = ClusterMarkerManager(map) { marker -> dispatch(MarkerClickEvent(marker.tag as? MapItemTag)) }
                clusterManager = ClusterManager<ClusterMarker>(context, map, markerManager).apply {
                    renderer = ClusterMarkerRenderer(context, map, this, this@GoogleMapView::getIcon)
                    setOnClusterItemClickListener { item ->
                        dispatch(MarkerClickEvent(item.tag as? MapItemTag))
                        true
                    }
                    // A cluster tap zooms one level in, animated, at the cluster's position;
                    // without a current zoom it returns false and leaves the tap unhandled.
                    setOnClusterClickListener { cluster ->
                        val zoom = currentZoom?.toFloat() ?: return@setOnClusterClickListener false
                        moveCamera(
                            MapLatLng(cluster.position.latitude, cluster.position.longitude),
                            zoom + 1f,
                            null,
                            true,
                        )
                        true
                    }
                }
            }
        } else {
            markerModels.clear()
            clusterManager?.clearItems()
            clusterManager?.cluster()
            clusterManager = null
        }

        removeElementsMatching("point_marker")
    }

    /**
     * A PointTag model with an active cluster manager becomes a queued ClusterMarker. It is not
     * drawn until updatePointMarker runs, and it comes back as a MarkerWrapper. Any other model is
     * added to the map at once, with its priority as the z-index, and comes back as a
     * MarkerElement. A missing map, coordinates that do not convert, or a null from addMarker give
     * null.
     */
    override fun createMarker(model: MapMarker): Any? {
        val zIndex = model.priority
        val icon = model.icon
        val title = model.title
        val latLng = model.position
        val customItem = model.tag

        if (customItem is PointTag && clusterManager != null) {
            val nativeLatLng = GeoConverter.toLatLng(latLng)
            val item = nativeLatLng?.let {
                ClusterMarker(
                    model.id,
                    title,
                    it,
                    icon,
                    zIndex,
                    model.uAnchor,
                    model.vAnchor,
                    customItem,
                )
            }
            if (item != null) {
                markerModels.add(item)
                return MarkerWrapper(item)
            } else {
                Logger.error("Invalid marker: coordinates of position is not valid")
                return null
            }
        } else {
            val mapInternal = googleMap ?: run {
                Logger.error("GoogleMap is not initialized")
                return null
            }
            val nativeLatLng = GeoConverter.toLatLng(latLng)
            if (nativeLatLng == null) {
                Logger.error("Invalid marker: coordinates of position is not valid")
                return null
            }

            val markerObject = mapInternal.addMarker(
                MarkerOptions()
                    .title(title)
                    .position(nativeLatLng)
                    .icon(getIcon(icon))
                    .zIndex(zIndex.value)
                    .anchor(model.uAnchor, model.vAnchor),
            )
            if (markerObject == null) {
                Logger.error("Function addMarker returns null")
                return null
            }
            markerObject.tag = customItem
            return MarkerElement(markerObject)
        }
    }

    /**
     * Only native MarkerElement markers are updated, and only their position and icon; a clustered
     * MarkerWrapper or a position that does not convert leaves everything unchanged.
     */
    override fun updateMarker(
        element: Any,
        model: MapMarker,
    ) {
        val nativeElement = (element as? MarkerElement)?.marker ?: return
        val latLng = GeoConverter.toLatLng(model.position) ?: return
        nativeElement.position = latLng
        nativeElement.setIcon(getIcon(model.icon))
    }

    /**
     * The queued items go to the manager in one batch and the queue is emptied so they are not
     * added twice. cluster() runs even with an empty queue to redraw. With no manager the queue is
     * left alone.
     */
    override fun updatePointMarker() {
        clusterManager?.run {
            markerModels
                .takeIf { it.isNotEmpty() }
                ?.run {
                    addItems(this)
                    clear()
                }
            cluster()
        }
    }

    /**
     * A drawable that cannot be loaded gives null, which is not cached, so the next call tries
     * again; MarkerOptions then shows the default marker.
     */
    fun getIcon(model: MarkerIcon): BitmapDescriptor? {
        iconCache[model]?.let { return it }
        val tint = model.tintColor
        val icon = model.iconRes
        val drawable = if (tint != null) {
            context.tintedDrawable(icon, tint)
        } else {
            context.drawableFor(icon)
        }
        val descriptor = drawable?.toBitmapDescriptor() ?: return null
        iconCache[model] = descriptor
        return descriptor
    }

    /**
     * The map, then the centre, then the radius are checked, and any failure gives null; a radius
     * of 0 or NaN is logged as a warning. The radius is in metres. The circle has only a stroke,
     * drawn at z-index 10001, above the polygons and tile overlays.
     */
    override fun createCircle(model: MapCircle): Any? {
        val radialDistance = model.radius
        val nativeMap = googleMap ?: run {
            Logger.error("GoogleMap is not initialized")
            return null
        }

        val latLng = GeoConverter.toLatLng(model.center) ?: run {
            Logger.error("Invalid circle: coordinates of center is not valid")
            return null
        }

        if (!radialDistance.isFinite() || radialDistance <= 0) {
            Logger.warn("Invalid circle: radius must be > 0 and finite")
            return null
        }

        return nativeMap.addCircle(
            CircleOptions()
                .radius(radialDistance)
                .center(latLng)
                .zIndex(10001f)
                .strokeWidth(model.width)
                .strokeColor(ContextCompat.getColor(context, R.color.circleRulerColor)),
        ).apply { tag = model.tag }.let { CircleElement(it) }
    }

    /**
     * Points that do not convert are dropped silently. If fewer than 3 remain, check throws
     * IllegalStateException, unlike createCircle, which returns null. For example, 4 points with 2
     * invalid throw. Fill alpha 102 of 255 is about 40 % opacity, and the tag is the model id.
     */
    override fun createShape(model: MapPolygon): Any? {
        val nativeMap = googleMap ?: run {
            Logger.error("GoogleMap is not initialized")
            return null
        }

        val validPoints = model.points.mapNotNull { GeoConverter.toLatLng(it) }

        check(validPoints.size >= 3) {
            "Invalid polygon: requires at least 3 valid points, got ${validPoints.size}"
        }

        val strokeColor: Int = ContextCompat.getColor(context, model.strokeColor)
        val fillColor: Int = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, model.fillColor), 102)

        return nativeMap.addPolygon(
            PolygonOptions()
                .apply {
                    strokeColor(strokeColor)
                    strokeWidth(model.width)
                    fillColor(fillColor)
                    zIndex(9998f)
                    geodesic(true)
                    clickable(true)
                    addAll(validPoints)
                },
        ).apply { tag = model.id }.let { PolygonElement(it) }
    }

    /**
     * Fewer than 2 convertible points throw IllegalStateException from check. A dashed line
     * alternates an 8 px gap and an 8 px dash, and a null pattern draws it solid.
     */
    override fun createLine(model: MapPolyline): Any? {
        val nativeMap = googleMap ?: run {
            Logger.error("GoogleMap is not initialized")
            return null
        }

        val validPoints =
            model.points
                .mapNotNull { GeoConverter.toLatLng(it) }
                .apply {
                    check(size >= 2) {
                        "Invalid line: requires at least 2 valid points, got $size"
                    }
                }

        return nativeMap.addPolyline(
            PolylineOptions()
                .apply {
                    addAll(validPoints)
                    color(ContextCompat.getColor(context, model.color))
                    width(model.width)
                    zIndex(model.priority.value)
                    geodesic(true)
                    clickable(true)
                    pattern(if (!model.isSolid) listOf(Gap(8f), Dash(8f)) else null)
                },
        ).apply {
            tag = model.tag
        }.let { PolylineElement(it) }
    }

    /**
     * Fewer than 2 valid points leave the line as it was, where createLine would throw; width and
     * pattern are not changed here.
     */
    override fun updateLine(
        element: Any,
        model: MapPolyline,
    ) {
        val native = (element as? PolylineElement)?.polyline ?: return
        val newNativePoints = model.points.mapNotNull(GeoConverter::toLatLng)
        if (newNativePoints.size < 2) return
        native.setPoints(newNativePoints)
        native.color = ContextCompat.getColor(context, model.color)
    }

    /**
     * The bare return inside run leaves updateCircle itself, so a centre that does not convert or
     * a bad radius changes neither property.
     */
    override fun updateCircle(
        element: Any,
        model: MapCircle,
    ) {
        val nativeRadius = model.radius

        (element as? CircleElement)?.circle?.run {
            val newNativeCenter =
                GeoConverter.toLatLng(model.center) ?: return
            if (!nativeRadius.isFinite() || nativeRadius <= 0) return
            radius = nativeRadius
            center = newNativeCenter
        }
    }

    /**
     * Fewer than 3 valid points leave the polygon unchanged; the colours are rebuilt with the same
     * 102 alpha as in createShape.
     */
    override fun updateShape(
        element: Any,
        geometry: MapPolygon,
    ) {
        val nativePolygon = (element as? PolygonElement)?.polygon ?: return
        val nativePoints =
            geometry.points.mapNotNull { GeoConverter.toLatLng(it) }
                .takeIf { it.size >= 3 }
                ?: return

        val strokeColor: Int = ContextCompat.getColor(context, geometry.strokeColor)
        val fillColor: Int = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, geometry.fillColor), 102)

        nativePolygon.strokeWidth = geometry.width
        nativePolygon.strokeColor = strokeColor
        nativePolygon.fillColor = fillColor
        nativePolygon.points = nativePoints
    }

    /**
     * The element must be a MapElement or the cast throws ClassCastException. The item given to
     * the lambda is dropped both from the queue, for items not yet handed over by
     * updatePointMarker, and from the manager.
     */
    override fun deleteMarker(element: Any) {
        (element as MapElement).remove { item ->
            markerModels.remove(item)
            clusterManager?.removeItem(item)
        }
    }

    override fun notifyChanged() {
    }

    /**
     * The first fix that converts, once the map exists, creates a flat marker centred on the
     * point, with the highest z-index and turned to the fix's bearing. Later fixes only move and
     * turn it. Fixes that arrive before the map is ready are ignored.
     */
    override fun onLocationChanged(location: Location) {
        val latLng = GeoConverter.toLatLng(location.toMapLatLng())
        val mapInternal = googleMap
        if (latLng != null) {
            if (locationMarker != null) {
                locationMarker?.position = latLng
                locationMarker?.rotation = location.bearing
            } else if (mapInternal != null) {
                locationMarker = mapInternal.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .icon(locationMarkerIcon)
                        .zIndex(Float.MAX_VALUE)
                        .anchor(0.5f, 0.5f)
                        .flat(true)
                        .rotation(location.bearing),
                )
            }
        }
    }
}
