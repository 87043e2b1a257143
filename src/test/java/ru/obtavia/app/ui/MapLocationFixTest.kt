package ru.obtavia.app.ui

import android.Manifest
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import app.map.MapController
import app.map.OsmMapView
import app.map.overlay.MarkerPriority
import app.models.CircleRulerType
import app.models.LocationMarkerIcon
import app.models.MapLatLng
import app.network.PreferencesStore
import app.points2.PointStore
import databinding.DialogMapSettingsBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.osmdroid.bonuspack.clustering.MarkerClusterer
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.PolyOverlayWithIW
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.obtavia.R
import ru.obtavia.app.ScreenTest
import ru.obtavia.app.map.MapFragment
import ru.obtavia.app.map.dialogs.MapSettingsFragment
import ru.obtavia.domain.models.Point
import java.util.Date
import kotlin.math.abs

/** The user's position on the map and the map settings that change the map (range circles, azimuth line, animated marker, clustering, on-screen colours) as GPS fixes come. */
@RunWith(RobolectricTestRunner::class)
class MapLocationFixTest : ScreenTest() {

    private lateinit var map: MapFragment
    private var clock = System.currentTimeMillis()
    private val osm get() = map.mapView as OsmMapView

    @Before
    fun openTheMapWithTheLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        startTheApp()
        nav.popBackStack(R.id.mapFragment, false)
        idle()
        map = host.childFragmentManager.primaryNavigationFragment as MapFragment
    }

    /** Opens the map settings from the tools menu, lets [choose] pick there once the sheet shows its settings, and goes back. */
    private fun inTheMapSettings(choose: DialogMapSettingsBinding.() -> Unit) {
        for (id in listOf(R.id.btnToolsMenu, R.id.btnMapSettings)) map.binding.mapUIWidget.findViewById<View>(id)!!.performClick()
        idle()
        val sheet = shown<MapSettingsFragment>().binding
        idleUntil { sheet.showsTheStoredSettings() }
        sheet.choose()
        idle()
        nav.popBackStack(R.id.mapFragment, false)
        idle()
    }

    /** Whether the sheet shows the stored settings these tests pick (its loaders read them on another thread). */
    private fun DialogMapSettingsBinding.showsTheStoredSettings(): Boolean {
        val stored = GlobalContext.get().get<PreferencesStore>().prefs.prefs
        return circleRulerSpinner.selectedItemPosition == stored.getInt("circle_ruler_type", 0) &&
            locationMarkerSpinner.selectedItemPosition == stored.getInt("marker_type_id", 0) &&
            azimuthLineSwitch.isChecked == stored.getBoolean("azimuth_enabled", true) &&
            clusteringSwitch.isChecked == stored.getBoolean("clustering_enabled", false) &&
            osdColorsSwitch.isChecked != stored.getBoolean("key_osd_default_colors", true)
    }

    /** A GPS fix at [at] moving east at 5 m/s, with the map at [zoom] there, and the main looper run until [drawn]. */
    private fun fix(at: MapLatLng, zoom: Int, drawn: () -> Boolean = { true }) {
        (map.mapView as MapController<*>).moveCamera(at, zoom, null, false)
        // The app takes at most a fix a second (SyncSource.locations), by the fixes' own times.
        clock += 2000
        val time = clock
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = at.latitude; longitude = at.longitude; speed = 5f; bearing = 90f; accuracy = 5f
            this.time = time; elapsedRealtimeNanos = time * 1_000_000
        })
        idleUntil { map.viewModel.lastKnownLocation()?.time == time }
        idleUntil(done = drawn)
    }

    /** The metres from [from] to the last point of the map's circle or line [id]. */
    private fun reach(id: String, from: MapLatLng) =
        (osm.elementsMap[id] as PolyOverlayWithIW).actualPoints.last().distanceToAsDouble(GeoPoint(from.latitude, from.longitude))

    /** Whether the map's location overlay (its position icon) stands at [at]. */
    private fun positionAt(at: MapLatLng) = osm.overlays.filterIsInstance<MyLocationNewOverlay>().singleOrNull()
        ?.takeIf { it.isMyLocationEnabled }?.myLocation?.let { abs(it.latitude - at.latitude) < 1e-6 && abs(it.longitude - at.longitude) < 1e-6 } == true

    /** Whether the animated marker shows with its centre on [at]'s place on the screen. */
    private fun markerAt(at: MapLatLng): Boolean {
        val marker = map.binding.mapUIWidget.mapUI.locationMarker
        val point = osm.toScreenPoint(at)
        return marker.visibility == View.VISIBLE && marker.width > 0 &&
            abs(marker.x + marker.width / 2f - point.x) <= 1f && abs(marker.y + marker.height / 2f - point.y) <= 1f
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun thePositionIconFollowsTheFixesAndTheAnimatedMarkerStaysOnTheFixAsTheMapMoves() {
        // The standard marker: the map's location overlay at the fix, then at the next one.
        val first = MapLatLng(57.12, 33.05)
        fix(first, 14) { positionAt(first) }
        assertTrue(positionAt(first))
        val next = MapLatLng(57.121, 33.052)
        fix(next, 14) { positionAt(next) }
        assertTrue(positionAt(next))

        // The animated marker, on the fix after a pan and after a tap on the zoom-in button.
        inTheMapSettings { locationMarkerSpinner.setSelection(LocationMarkerIcon.ANIMATE.ordinal) }
        idleUntil { map.viewModel.mapStyle.value == LocationMarkerIcon.ANIMATE }
        fix(next, 14) { map.binding.mapUIWidget.mapUI.locationMarker.visibility == View.VISIBLE }
        val before = osm.toScreenPoint(next)
        (map.mapView as MapController<*>).moveCamera(MapLatLng(57.13, 33.07), 14, null, false)
        idleUntil { osm.toScreenPoint(next) != before && markerAt(next) }
        assertTrue(markerAt(next))
        // It draws its animation there: the middle of the marker is not empty.
        val marker = map.binding.mapUIWidget.mapUI.locationMarker
        idleUntil { marker.composition != null }
        val drawn = drawn(marker)
        assertTrue(Color.alpha(drawn.getPixel(drawn.width / 2, drawn.height / 2)) > 0)
        map.binding.mapUIWidget.findViewById<View>(R.id.btnZoomIn)!!.performClick()
        idleUntil { osm.zoomLevelDouble == 15.0 && markerAt(next) }
        assertEquals(15.0, osm.zoomLevelDouble, 0.0)
        assertTrue(markerAt(next))
    }

    @Test
    fun aLocationFixShowsTheSpeedTheAnimatedMarkerTheRangeCirclesAndTheAzimuthLine() {
        val place = MapLatLng(57.12, 33.05)
        inTheMapSettings {
            circleRulerSpinner.setSelection(CircleRulerType.CIRCLE_RULER_20_40.ordinal)
            locationMarkerSpinner.setSelection(LocationMarkerIcon.ANIMATE.ordinal)
        }
        idleUntil { map.viewModel.circleRulerType.value == CircleRulerType.CIRCLE_RULER_20_40 && map.viewModel.mapStyle.value == LocationMarkerIcon.ANIMATE }
        fix(place, 12) { map.binding.mapUIWidget.findViewById<TextView>(R.id.speed)!!.text.isNotEmpty() }
        assertEquals("18 km/h", map.binding.mapUIWidget.findViewById<TextView>(R.id.speed)!!.text.toString())
        val marker = map.binding.mapUIWidget.mapUI.locationMarker
        assertEquals(View.VISIBLE, marker.visibility)
        assertEquals(20.0, reach("circle_radius_small", place), 0.5)
        assertEquals(40.0, reach("circle_radius_big", place), 0.5)
        // The azimuth line (on by default) runs 100 m × 2^(20 - zoom): 25.6 km at zoom 12, 3.2 km at zoom 15.
        assertEquals(25_600.0, reach("azimuth_line", place), 100.0)
        fix(place, 15) { reach("azimuth_line", place) < 4_000 }
        assertEquals(3_200.0, reach("azimuth_line", place), 20.0)
        // The animated marker, centred on the fix once it has been laid out (its first fix places its corner there).
        assertEquals(osm.toScreenPoint(place).x.toFloat(), marker.x + marker.width / 2f, 1f)

        inTheMapSettings { circleRulerSpinner.setSelection(CircleRulerType.CIRCLE_RULER_50_100.ordinal) }
        idleUntil { osm.elementsMap["circle_radius_big"]?.let { reach("circle_radius_big", place) > 90 } == true }
        assertEquals(100.0, reach("circle_radius_big", place), 0.5)

        inTheMapSettings {
            circleRulerSpinner.setSelection(CircleRulerType.NONE_CIRCLE_RULER.ordinal)
            azimuthLineSwitch.performClick()
        }
        idleUntil { osm.elementsMap.keys.none { it.startsWith("circle_radius") || it == "azimuth_line" } }
        fix(place, 15)
        assertTrue(osm.elementsMap.keys.none { it.startsWith("circle_radius") || it == "azimuth_line" })
    }

    @Test
    fun theClusteringAndOnScreenColoursSwitchesAndAPanChangeTheMap() {
        runBlocking {
            for (i in 0..2) GlobalContext.get().get<PointStore>().save(Point("p$i", 33.05 + i * 1e-4, 57.12, "Pike pit $i", "", "WHITE", "PIN", Date(0), null, true, null))
        }
        val clustered = { (osm.getFolderOverlays()[1] as MarkerClusterer).items.size }
        val unclustered = { osm.getPriorityOverlay(MarkerPriority.PRIORITY_2).items.count { it is Marker && it.id.startsWith("point_marker|") } }
        idleUntil { unclustered() == 3 }
        assertEquals(0, clustered())
        val bar = map.binding.mapUIWidget.binding.mapScaleWidget
        assertEquals(app.getColor(R.color.colorBackground), bar.scaleBar!!.textPaint.color)

        inTheMapSettings { clusteringSwitch.performClick() }
        idleUntil { clustered() == 3 }
        assertEquals(0, unclustered())

        inTheMapSettings {
            clusteringSwitch.performClick()
            osdColorsSwitch.performClick()
        }
        idleUntil { unclustered() == 3 && bar.scaleBar!!.textPaint.color == app.getColor(R.color.textColorPrimary) }
        assertEquals(0, clustered())
        assertEquals(app.getColor(R.color.textColorPrimary), bar.scaleBar!!.textPaint.color)

        // Panned south at zoom 10, the bar works from the new latitude: 72.3 m a pixel at 61.78 N, 110.7 at 43.58 N.
        (map.mapView as MapController<*>).moveCamera(MapLatLng(61.78, 34.36), 10, null, false)
        idle()
        val north = bar.metersPerPixel()!!
        (map.mapView as MapController<*>).moveCamera(MapLatLng(43.58, 34.36), 10, null, false)
        idle()
        assertEquals(110.7 / 72.3, bar.metersPerPixel()!! / north, 0.01)
    }
}
