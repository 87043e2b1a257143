/*
 * Adapts an osmdroid MapView to the app's MapController contract. Polygons, lines, circles and
 * markers from the app's models become osmdroid overlays, which go into per-priority folder
 * overlays or a radius clusterer; the returned overlay is the handle that later updates and
 * deletes use. restoreState must run first: it builds the overlay stack (gesture overlay, tap
 * events overlay, then the folder overlays) and sets the ready flag that bindEvents checks. Camera
 * moves, scale and layout readiness go out as CameraEvent values through a buffered shared flow.
 * Offline MBTiles layers are inserted as extra tile overlays and are closed again in
 * setByteArrayTiles or destroy.
 */
package app.map

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.DashPathEffect
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.view.GestureDetector
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.geo.toGeoPoint
import app.geo.toLatLng
import app.gestures.GestureTouchListener
import app.graphics.DrawableTint
import app.log.LoggerRegistry
import app.map.events.MapTapReceiver
import app.map.overlay.CameraEvent
import app.map.overlay.CameraMoveEnded
import app.map.overlay.LayoutReadyEvent
import app.map.overlay.MapCircle
import app.map.overlay.MapMarker
import app.map.overlay.MapPolygon
import app.map.overlay.MapPolyline
import app.map.overlay.MarkerIcon
import app.map.overlay.MarkerPriority
import app.map.overlay.Point as PointTag
import app.map.overlay.ScaleChanged
import app.map.tiles.MapTileSources
import app.map.tiles.TileSourceHolder
import app.ui.adapter.MarkerResources
import app.util.AngleUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import mbtiles.MbTilesSource
import org.osmdroid.api.IMapController
import org.osmdroid.bonuspack.clustering.MarkerClusterer
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.MapTileProviderArray
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase
import org.osmdroid.tileprovider.tilesource.BitmapTileSourceBase
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.tileprovider.util.SimpleRegisterReceiver
import org.osmdroid.util.TileSystem
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.FolderOverlay
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Overlay
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.TilesOverlay
import ru.obtavia.R
import app.models.BoundingBox
import app.models.LocationMarkerIcon
import app.models.MapLatLng
import app.models.MapPadding
import app.models.MapScheme
import ui.gesture.DisposableCallbackView
import ui.gesture.ListenerCleanupView
import ui.gesture.TouchGestureHandler
import java.lang.ref.WeakReference
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import org.osmdroid.util.BoundingBox as OsmBoundingBox

/**
 * Callers pass clockwise bearings, and the view stores them as mapOrientation = 360 - bearing. For
 * example, bearing 90 is stored as orientation 270, and currentBearing turns that back into 90.
 * moveCamera and currentBearing both depend on this conversion.
 */
class OsmMapView(context: Context) : MapView(context), MapController<Overlay> {

    /**
     * Holds one folder per MarkerPriority entry, indexed by ordinal. The init block fills it, and
     * getPriorityOverlay reads it.
     */
    private var priorityOverlays: ArrayList<FolderOverlay>
    // A buffer, so that tryEmit hands an event to a collector that is busy with the last one.
    private var eventFlow = MutableSharedFlow<CameraEvent>(extraBufferCapacity = 64)
    override val events: SharedFlow<CameraEvent> = eventFlow.asSharedFlow()
    private var locationOverlay: TouchGestureHandler? = null
    private var mapListener: MapTapReceiver? = null
    private var gestureOverlay = ListenerCleanupView(this, ActionThunk(this, 0))
    /**
     * Null until the first setClustering call, so that first call never takes the early return.
     */
    private var clustering: Boolean? = null
    /**
     * Set only at the end of restoreState. bindEvents does nothing while it is false.
     */
    private var ready: Boolean = false
    private var controller = DisposableCallbackView(this)
    /**
     * An identity 4x5 color matrix shared by every MBTiles layer. Index 18 is the alpha-to-alpha
     * factor, which setByteArrayTiles overwrites for each layer.
     */
    private var colorMatrix = floatArrayOf(
        1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 0.0f, 1.0f, 0.0f, 0.0f,
        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    )
    /**
     * Inclusive zoom range in which dispatchCameraState reports that scheme markers should show.
     * Zoom 12.0 is outside it and 14.0 is inside.
     */
    private val schemeMarkerZoomRange = 12.2..16.3
    private var byteArrayTiles = ArrayList<MbTilesSource>()
    private var locationIcon: Bitmap? = null
    /**
     * Created on first use, which happens at the latest when restoreState adds it through
     * getFolderOverlays.
     */
    private val markerClusterer: MarkerClusterer by lazy {
        RadiusMarkerClusterer(context)
    }
    /**
     * The header name last written to the global osmdroid Configuration by setTileStyle. It starts
     * empty, so the first call always writes.
     */
    private var currentUserAgent = ""

    /**
     * Camera calls made through getController() go to the DisposableCallbackView instead of the
     * default osmdroid controller.
     */
    override fun getController(): IMapController = controller

    private fun setOnAnimationEndListener(listener: Function0<*>) {
        controller.disposeCallback = listener
    }



    /**
     * Weak references to the MBTiles layers added by setByteArrayTiles, used to detach them before
     * they are replaced or destroyed.
     */
    var tileOverlays: ArrayList<WeakReference<TilesOverlay>> = ArrayList()

    override val elementsMap = HashMap<String, Overlay>()

    /**
     * Unbounded cache keyed by MarkerIcon, so icons that are equal share one Drawable instance.
     */
    private val drawableCache = LinkedHashMap<MarkerIcon, Drawable>()

    override val currentBearing: Float? get() {
        val bearing = 360f - mapOrientation
        return AngleUtils.normalizeDegrees(bearing)
    }

    override fun setMapPadding(padding: MapPadding) {
    }

    companion object {
        @JvmField
        val defaultTileSource: BitmapTileSourceBase = TileSourceFactory.DEFAULT_TILE_SOURCE

        // Reports the ground resolution at the latitude of the visible area's center.
        @JvmStatic
        fun dispatchScale(view: OsmMapView) {
            val projection = view.projection
            val center = projection.boundingBox.centerWithDateLine
            // The double reciprocal gives back osmdroid's ground resolution, in meters per pixel,
            // at the current zoom level.
            val scale = (1f / (1.0f / TileSystem.GroundResolution(center.latitude, projection.zoomLevel)).toFloat()).toDouble()
            view.dispatchEvent(ScaleChanged(scale = scale))
        }
    }

    override fun zoomIn() {
        getController().zoomIn()
    }

    override fun zoomOut() {
        getController().zoomOut()
    }

    fun dispatchEvent(event: CameraEvent) {
        // tryEmit never suspends. If the 64-slot buffer is full, or if no collector is subscribed,
        // the event is dropped and the result is ignored.
        eventFlow.tryEmit(event)
    }
    fun getDefaultZoom(): Number {
        // Fixed at 10.0 whatever the tile source or zoom limits.
        return 10.0
    }


    override fun updatePointMarker() {
        // Makes the clusterer regroup its markers on the next draw.
        markerClusterer.invalidate()
    }

    override fun updateShape(twin: Overlay, w: MapPolygon) {
        // An overlay that is not a Polygon is ignored. The click listener and tag set by
        // createShape stay as they were.
        val polygon = (twin as? Polygon) ?: return
        val color = ContextCompat.getColor(context, w.strokeColor)
        // Alpha 102 of 255 gives a fill at about 40 percent opacity.
        val fill = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, w.fillColor), 102)

        polygon.outlinePaint.strokeWidth = w.width
        polygon.outlinePaint.color = color
        polygon.fillPaint.color = fill
        polygon.setPoints(w.points.map { it.toGeoPoint() })
    }

    override fun createShape(w: MapPolygon): Overlay {
        val polygon = Polygon(this)
        val color = ContextCompat.getColor(context, w.strokeColor)
        val fill = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, w.fillColor), 102)

        polygon.setPoints(w.points.map { it.toGeoPoint() })
        polygon.outlinePaint.color = color
        polygon.outlinePaint.strokeWidth = w.width
        polygon.fillPaint.color = fill
        polygon.setOnClickListener(PolylineTap(this))
        polygon.infoWindow = null
        polygon.relatedObject = w.tag
        // Every polygon goes into the PRIORITY_7 folder, whatever the model's own priority.
        val priorityOverlay = getPriorityOverlay(MarkerPriority.PRIORITY_7)
        priorityOverlay.add(polygon)
        return polygon
    }

    override fun bindEvents(
        state: () -> Location?,
        locations: SharedFlow<*>
    ) {
        // Calls made before restoreState are dropped, not queued.
        if (!ready) return
        if (locationOverlay == null) {
            // Created once and appended at the end of the overlay list, so it is drawn above the
            // folder overlays. Later calls only make the icon visible again.
            locationOverlay = TouchGestureHandler(PointerHolder(state, locations), this).also {
                overlays.add(it)
            }
        }

        setLocationIconVisible(true)
    }

    override val currentCameraPosition: MapLatLng get() {
        val center = mapCenter.toLatLng()
        return center
    }

    suspend fun waitForMapReady(
        timeout: Long,
        action: () -> Unit
    ) {

        // Runs the wait routine on the main thread. withTimeoutOrNull yields null when the time
        // runs out, and that case takes the warning path below.
        val initialized = withContext(Dispatchers.Main) { withTimeoutOrNull(timeout) { DelayedRefreshRoutine(this@OsmMapView, 2).invoke(this) } } as Boolean?

        if (initialized != true) {
            LoggerRegistry.rootLogger.warn("Map was not initialized in $timeout ms")
            return
        }

        // Runs only after a result of true, and always on the main thread.
        withContext(Dispatchers.Main) { action() }
    }

    override fun setNightTheme(type: MapScheme?) {
        // Inverts tile colors only for the two schemes it names. Every other scheme, and null,
        // clears the filter.
        overlayManager.tilesOverlay.setColorFilter(
            if (type != MapScheme.OpenStreetMap && type != MapScheme.Google) null else TilesOverlay.INVERT_COLORS
        )
    }

    override fun destroy() {
        // Clearing the callback first stops an animation that is still running from calling back
        // into the torn-down view.
        controller.disposeCallback = null

        locationOverlay?.let {
            overlays.remove(it)
            it.onDetach(this)
        }
        locationOverlay = null
        mapListener = null
        // Empties every priority folder and the clusterer, but the containers stay in the overlay
        // list.
        getFolderOverlays().forEach {
            when (it) {
                is FolderOverlay -> it.items
                is MarkerClusterer -> it.items
                else -> null
            }?.clear()
        }
        elementsMap.clear()
        tileOverlays.forEach { it.get()?.onDetach(this) }
        // Removes the overlays matched by the handler predicate. setByteArrayTiles uses the same
        // predicate to take out its tile layers.
        overlays.removeAll { MapEventHandler(this, 0)(it) == true }
        tileOverlays.clear()
        byteArrayTiles.forEach {
            // Closes the MBTiles databases. After this the sources cannot be read.
            it.database.close()
        }
        byteArrayTiles.clear()

    }

    override fun applyEvent(bounds: BoundingBox, padding: Int) {
        // osmdroid's constructor takes north, east, south, west in that order.
        val converter =
            OsmBoundingBox(bounds.north, bounds.east, bounds.south, bounds.west)

        // Jumps without animation, keeping the given pixel padding around the box.
        zoomToBoundingBox(converter, false, padding)
    }

    override fun setTileStyle(type: MapScheme, zoom: Int) {
        val headers =
            when (type) {
                // One scheme needs a Referer header. Every other scheme sends the package name as
                // User-Agent.
                MapScheme.YandexMap -> "Referer" to "maps-referer.example"
                else -> "User-Agent" to context.packageName
            }

        val (headerKey, value) = headers

        // Only the header name is compared, so a change of value under the same name is not
        // written again.
        if (currentUserAgent != headerKey) {
            val configuration = Configuration.getInstance()
            configuration.userAgentHttpHeader = headerKey
            configuration.userAgentValue = value
            currentUserAgent = headerKey
        }

        // Tile sources are built once per scheme and reused from the shared map after that.
        val source = MapTileSources.tileSources.computeIfAbsent(type, MapTileSources::createTileSource)
        setTileSource(source)
        val maxZoom = (source as BitmapTileSourceBase).maximumZoomLevel
        // Clamps only when the requested zoom is too high. For example, a request for 19 against a
        // maximum of 18 sets the zoom to 18; lower zooms are left alone.
        if (zoom > maxZoom) {
            getController().setZoom(maxZoom.toDouble())
            invalidate()
        }
    }

    fun getFolderOverlays(): List<Overlay> =
        listOf(
            getPriorityOverlay(MarkerPriority.PRIORITY_7),
            markerClusterer,
            getPriorityOverlay(MarkerPriority.PRIORITY_6),
            getPriorityOverlay(MarkerPriority.PRIORITY_5),
            getPriorityOverlay(MarkerPriority.PRIORITY_4),
            getPriorityOverlay(MarkerPriority.PRIORITY_3),
            getPriorityOverlay(MarkerPriority.PRIORITY_2),
            getPriorityOverlay(MarkerPriority.PRIORITY_1)
        )

    override fun createCircle(m: MapCircle): Overlay {
        val circle = Polygon(this)

        circle.setPoints(
            Polygon.pointsAsCircle(
                m.center.toGeoPoint(),
                m.radius
            )
        )

        circle.outlinePaint.color = ContextCompat.getColor(context, R.color.circleRulerColor)
        circle.outlinePaint.strokeWidth = m.width
        circle.infoWindow = null
        // Circles always go into the PRIORITY_4 folder and take no click listener or tag.
        val priorityOverlay = getPriorityOverlay(MarkerPriority.PRIORITY_4)
        priorityOverlay.add(circle)
        return circle
    }

    override fun moveCamera(position: MapLatLng, zoom: Number, bearing: Float?, animate: Boolean) {

        if (animate) {
            val latLng = position.toGeoPoint()
            val d = zoom.toDouble()
            // The animated path also takes the clockwise bearing through the 360 - bearing
            // conversion. A null bearing keeps the current rotation.
            val rotation = bearing?.let { (360f - it) }
            controller.animateTo(latLng, d, null, rotation)
            return
        }

        val d = zoom.toDouble()
        // Zoom is set before the center, and the orientation changes only when a bearing is given.
        getController().setZoom(d)
        getController().setCenter(position.toGeoPoint())
        bearing?.let {
            mapOrientation = 360f - it
        }
    }

    fun setLocationIconVisible(visible: Boolean) {
        // Does nothing until bindEvents has created the overlay.
        val overlay = locationOverlay ?: return
        if (visible) {
            overlay.enableMyLocation()
            // With no icon loaded yet, location tracking is still enabled but the overlay's
            // default icons are kept.
            val icon = locationIcon ?: return
            overlay.setPersonIcon(icon)
            overlay.setPersonAnchor(0.5f, 0.5f)
            overlay.setDirectionIcon(icon)
            overlay.setDirectionAnchor(0.5f, 0.5f)
        } else {
            // Hiding swaps in a 1x1 transparent bitmap and leaves location tracking running.
            val bitmap = createBitmap(width = 1, height = 1).apply {
                eraseColor(Color.TRANSPARENT)
            }
            overlay.setPersonIcon(bitmap)
            overlay.setDirectionIcon(bitmap)
        }
    }

    fun dispatchCameraState() {
        val canZoomIn = zoomLevelDouble < maxZoomLevel
        val canZoomOut = zoomLevelDouble > minZoomLevel
        val zoom: Number = zoomLevelDouble
        val showSchemeMarkers = zoom.toDouble() in schemeMarkerZoomRange
        val boundingBox = projection.boundingBox
        // Latitudes are sorted with max and min, so the reported north is never below the south.
        val bounds = BoundingBox(
            max(boundingBox.latNorth, boundingBox.latSouth),
            min(boundingBox.latNorth, boundingBox.latSouth),
            boundingBox.lonWest,
            boundingBox.lonEast
        )
        dispatchEvent(CameraMoveEnded(canZoomIn, canZoomOut, showSchemeMarkers, bounds))
    }

    fun getCurrentMapBoundingBox(): BoundingBox {
        val boundingBox = projection.boundingBox
        return BoundingBox(
            max(boundingBox.latNorth, boundingBox.latSouth),
            min(boundingBox.latNorth, boundingBox.latSouth),
            boundingBox.lonWest,
            boundingBox.lonEast
        )
    }

    /**
     * The list is taken as the full new set of MBTiles layers. Every previous layer is removed,
     * and layers are rebuilt for all entries.
     */
    override fun setByteArrayTiles(list: List<MbTilesSource>) {
        val context = context

        val receiver = SimpleRegisterReceiver(context)

        // The replaced layers stop loading, and the scheme files that the new list doesn't keep are closed.
        tileOverlays.forEach { it.get()?.onDetach(this) }
        // Sources that are in both the old and the new list stay open, because the new layers
        // reuse them.
        byteArrayTiles.filter { it !in list }.forEach { it.database.close() }
        overlays.removeAll { MapEventHandler(this, 0)(it) == true }
        tileOverlays.clear()
        byteArrayTiles.clear()
        byteArrayTiles.addAll(list)


        // Sorted by ascending density. Each overlay lands one slot above the one before it, so
        // denser layers are drawn on top.
        list.sortedBy { it.density }.forEach {
            val sourceHolder = TileSourceHolder(getContext(), it)
            val provider = MapTileProviderArray(
                defaultTileSource,
                receiver,
                arrayOf<MapTileModuleProviderBase>(sourceHolder)
            )
            TilesOverlay(provider, getContext(), true, true).apply {
                setLoadingBackgroundColor(Color.TRANSPARENT)
                setLoadingLineColor(Color.TRANSPARENT)
                // Scales each pixel's alpha by 1 - density. For example, density 0.3 leaves 70
                // percent opacity. The shared array is overwritten on every pass.
                colorMatrix[18] = 1 - it.density
                setColorFilter(ColorMatrixColorFilter(colorMatrix))
                // Tile layers go below the folder overlays and the map events overlay.
                val index = overlays.size - (getFolderOverlays().size + 1)
                overlays.add(if (index >= 0) index else 0, this)
                tileOverlays.add(
                    WeakReference(
                        this
                    )
                )
            }
        }

        invalidate()
    }


    override fun isReady(): Boolean {
        return try {
            val center = mapCenter.toLatLng()
            // A latitude or longitude of exactly 0 counts as no center; a latitude of 0.5 is a
            // center. The catch returns false when reading the center throws NullPointerException.
            center.latitude != 0.0 && center.longitude != 0.0
        } catch (e: NullPointerException) {
            false
        }
    }

    override val currentZoom: Number get() = getZoomLevelDouble()

    override fun setClustering(z: Boolean) {
        // Repeating the current value does nothing, which keeps existing markers in place.
        if (clustering == z) {
            return
        }
        clustering = z
        if (!z) {
            // Turning clustering off empties the clusterer, and the matching point markers are
            // removed from the element map as well.
            markerClusterer.items.clear()
            markerClusterer.invalidate()
        }
        removeElementsMatching("point_marker")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setGestureZoomAndScroll(z: Boolean) {
        setMultiTouchControls(z)
        if (z) {
            // Re-enabling re-attaches the scroll listener and makes sure the base tile layer is
            // drawn.
            overlayManager.tilesOverlay.isEnabled = true
            setOnTouchListener(GestureTouchListener(GestureDetector(context, OsmScrollListener(this))))
        } else {
            // Disabling replaces the touch listener with a TouchBlocker. Multi-touch controls were
            // already switched off above.
            setOnTouchListener(TouchBlocker())

        }
    }

    override fun setGestureRotation(enabled: Boolean) {
        gestureOverlay.isEnabled = enabled
    }


    override fun setLocationMarkerIcon(icon: LocationMarkerIcon) {
        // The bitmap is replaced only when the icon has a resource, so the last loaded icon stays
        // for icons that have none.
        MarkerResources.markerIcon(icon)?.let { res ->
            val drawable = ContextCompat.getDrawable(context, res.toInt())
            locationIcon = drawable?.toBitmap()
        }

        // The ANIMATE icon hides the static location icon. Every other icon shows it.
        setLocationIconVisible(icon != LocationMarkerIcon.ANIMATE)
    }

    override fun setupMapListeners() {
        setOnAnimationEndListener(ActionThunk(this, 1))
        val gestureDetector = GestureDetector(context, OsmScrollListener(this))
        setOnTouchListener(GestureTouchListener(gestureDetector))
        mListners.add(CameraListener(this))
        // Tap handlers can be set only after restoreState has created the receiver, so calling
        // this earlier skips them.
        mapListener?.let {
            it.onTap = MapEventHandler(this, 1)
            it.onLongPress = MapEventHandler(this, 2)
        }
    }

    override fun saveState(bundle: Bundle) {
    }

    override fun updateCircle(twin: Overlay, m: MapCircle) {
        val circle = (twin as? Polygon) ?: return
        circle.setPoints(Polygon.pointsAsCircle(m.center.toGeoPoint(), m.radius))
    }

    override fun createLine(w: MapPolyline): Overlay {
        val overlay = Polyline(this)

        overlay.apply {
            setPoints(w.points.map { it.toGeoPoint() })
            outlinePaint.apply {
                color = ContextCompat.getColor(context, w.color)
                strokeWidth = w.width
                // A line that is not solid gets 8-pixel dashes with 8-pixel gaps.
                if (!w.isSolid) pathEffect = DashPathEffect(floatArrayOf(8.0f, 8.0f), 0.0f)
            }
            setOnClickListener(PolylineTap(this@OsmMapView))
            infoWindow = null
            relatedObject = w.tag
            // Unlike polygons and circles, lines go into the folder for their own priority.
            getPriorityOverlay(w.priority).add(overlay)
        }
        return overlay
    }

    override fun start() {}

    override fun updateLine(twin: Overlay, w: MapPolyline) {
        val polyline = (twin as? Polyline) ?: return
        polyline.setPoints(w.points.map { it.toGeoPoint() })
        // Only points and color are updated. Width, dash pattern and priority stay as createLine
        // set them.
        polyline.outlinePaint.color = ContextCompat.getColor(context, w.color)
    }

    override fun restoreState(bundle: Bundle?) {
        // Hides the built-in zoom buttons and turns on pinch gestures.
        zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        setMultiTouchControls(true)
        val receiver = MapTapReceiver()
        mapListener = receiver

        val applicationContext = context.applicationContext
        val config = Configuration.getInstance()
        config.load(applicationContext, PreferenceManager.getDefaultSharedPreferences(applicationContext))
        // Loaded preferences can change Configuration, and this line then overrides the download
        // thread count.
        config.tileDownloadThreads = 4

        // The gesture overlay goes first, then the tap events overlay, then the folders. The
        // MBTiles layers added later are placed relative to this order.
        overlays.add(gestureOverlay)
        overlays.add(MapEventsOverlay(receiver))

        getFolderOverlays().forEach {
            overlays.add(it)
        }


        overlayManager.tilesOverlay.run {
            setLoadingBackgroundColor(Color.TRANSPARENT)
            setLoadingLineColor(Color.TRANSPARENT)
        }

        // Zoom is limited to 5 through 20. Tile sources with a lower maximum are clamped further
        // in setTileStyle.
        setMaxZoomLevel(20.0)
        setMinZoomLevel(5.0)

        isHorizontalMapRepetitionEnabled = false
        isVerticalMapRepetitionEnabled = false

        // Limits scrolling to ±85 latitude and ±180 longitude. Together with repetition turned
        // off, this keeps the map from wrapping.
        val boxWithCenterPoint = OsmBoundingBox(
            85.0,
            180.0,
            -85.0,
            -180.0
        )

        setScrollableAreaLimitDouble(boxWithCenterPoint)
        ready = true
        // Sent once the work in hand is done: restoreState runs before the fragment's view starts,
        // and an event sent before its collector is there is lost.
        post { dispatchEvent(LayoutReadyEvent) }
        val lifecycleOwner = findViewTreeLifecycleOwner()
        if (lifecycleOwner != null) {
            // The refresh routine runs only when the view is already attached to a lifecycle
            // owner. Otherwise it is skipped silently.
            lifecycleOwner.lifecycleScope.launch { DelayedRefreshRoutine(this@OsmMapView, 1).invoke(this) }
        }
    }

    override fun createMarker(u: MapMarker): Overlay {

        val marker = Marker(this)
        marker.position = u.position.toGeoPoint()
        marker.icon = loadDrawable(u.icon)
        marker.id = u.id
        marker.setAnchor(u.uAnchor, u.vAnchor)
        marker.setOnMarkerClickListener(PolylineTap(this))
        marker.relatedObject = u.tag


        // A point-tagged marker goes into the clusterer only while clustering is true. When
        // clustering is false or was never set, it goes into its priority folder.
        if (u.tag is PointTag && clustering == true) {
            markerClusterer.items.add(marker)
            return marker
        }
        getPriorityOverlay(u.priority).add(marker)
        return marker
    }

    override fun updateMarker(twin: Overlay, u: MapMarker) {
        // Only position and icon are updated. The anchor, id, tag and folder stay as createMarker
        // set them.
        val marker = (twin as? Marker) ?: return
        marker.position = u.position.toGeoPoint()
        marker.icon = loadDrawable(u.icon)
    }


    override fun deleteMarker(twin: Overlay) {
        // Removes the overlay from every folder and from the clusterer, so it works for any
        // overlay created here. Removing one that is absent has no effect, and elementsMap is left
        // untouched.
        getFolderOverlays().forEach {
            when (it) {
                is FolderOverlay -> it.items
                is MarkerClusterer -> it.items
                else -> null
            }?.remove(twin)
        }
    }

    fun loadDrawable(icon: MarkerIcon): Drawable? {
        val tint = icon.tintColor
        return drawableCache[icon] ?: run {
            // With a null tint the plain resource is used. Otherwise the drawable is tinted.
            val drawable = if (tint == null) {
                ContextCompat.getDrawable(context, icon.iconRes)
            } else {
                DrawableTint.tinted(context, icon.iconRes, tint)
            }

            // A null drawable is not cached, so a resource that fails to load is looked up again
            // on every call.
            drawable?.also {
                drawableCache[icon] = it
            }
        }
    }
    override fun toScreenPoint(position: MapLatLng): Point {
        val projection = projection
        val point = projection.toPixels(
            position.toGeoPoint(),
            null
        )

        // The projected pixel does not include the view rotation, so it is rotated by
        // mapOrientation around the view center to match what is drawn on screen.
        val theta = Math.toRadians(mapOrientation.toDouble())

        val centerX = width / 2.0f
        val centerY = height / 2.0f
        val dx = point.x - centerX
        val dy = point.y - centerY

        // Rotate the projected point around the view center by the map orientation.
        val rotatedX = cos(x = theta) * dx - sin(
            x = theta
        ) * dy

        val rotatedY = sin(
            x = theta
        ) * dx + cos(
            x = theta
        ) * dy

        return Point((centerX + rotatedX).toInt(), (centerY + rotatedY).toInt())
    }

    override fun resume() {
        // Calls each overlay's onResume, from the top overlay down.
        for (overlay in overlayManager.overlaysReversed()) {
            overlay.onResume()
        }
    }

    override fun pause() {
        for (overlay in overlayManager.overlaysReversed()) {
            overlay.onPause()
        }
    }

    override fun onLocationChanged(location: Location) {
    }

    override val analyticsScreenName: String get() {
        return "OSM Карта"
    }

    override fun stop() {
    }

    override fun trimMemory(level: Int) {
    }

    /**
     * Asks for a redraw. No overlay state changes.
     */
    override fun notifyChanged() = invalidate()



    fun getSchemeMarkerZoomLevelRange(): ClosedFloatingPointRange<Double> =
        schemeMarkerZoomRange

    fun getPriorityOverlay(priority: MarkerPriority): FolderOverlay =
        priorityOverlays[priority.ordinal]

    override fun offsetPosition(position: MapLatLng, padding: MapPadding, bearing: Float): MapLatLng {
        val height = height
        val offset = when (padding) {
            MapPadding.COLLAPSED -> 0
            // For example, a 900-pixel-high view gives a 300-pixel offset.
            MapPadding.HALFEXPANDED -> height / 3
        }
        // A view that has not been laid out (height 0), or no padding, returns the position
        // unchanged.
        if (height == 0 || offset == 0)
            return position

        val projection = projection
        val geoPoint = position.toGeoPoint()
        val point = projection.toPixels(
            geoPoint,
            null
        )

        val theta = Math.toRadians(bearing.toDouble())
        val dx = sin(x = theta) * offset
        val dy = cos(x = theta) * offset
        // Moves the point offset pixels in the bearing's direction, with screen y growing
        // downward. Bearing 0 moves it 300 pixels up, and bearing 90 moves it right.
        point.offset(dx.toInt(), -dy.toInt())
        return projection.fromPixels(point.x, point.y, null, false).toLatLng()
    }
    init {
        val priorLength = MarkerPriority.entries.size
        // One FolderOverlay per priority entry, in ordinal order, so that getPriorityOverlay
        // indexing holds.
        priorityOverlays = ArrayList(priorLength)

        for (i in 0 until priorLength) {
            priorityOverlays.add(FolderOverlay())
        }
    }


}
