package ru.obtavia.app.ui

import ru.obtavia.app.ScreenTest
import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.LayerDrawable
import android.location.GnssStatus
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.backup3.areaDoneButton
import app.backup3.areaToolPanel
import app.backup3.rulerToolPanel
import app.backup3.satelliteStatus
import app.backup3.yandexLogo
import app.map.MapController
import app.map.overlay.CloseRegionClick
import app.map.overlay.CloseToolClick
import app.map.overlay.CreateRegionClick
import app.map.overlay.DrawRegionClick
import app.map.overlay.RegionAddPointClick
import app.map.overlay.RegionUndoClick
import app.map.overlay.Ruler
import app.map.overlay.RulerAddPointClick
import app.map.overlay.RulerUndoClick
import app.models.GnssState
import app.models.MapLatLng
import app.models.MapScheme
import app.models.SatelliteInfo
import app.models.SignalLevel
import app.network.PreferencesStore
import app.network.RouteStore
import app.points2.regionsWithPoints
import app.ui.helpers.ViewUtils
import app.widget.TextBubbleView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import ru.obtavia.R
import ru.obtavia.app.App
import ru.obtavia.app.map.MapFragment
import ru.obtavia.app.map.dialogs.RegionActionsFragment
import stubs.keystore.AndroidKeyStoreProvider
import utils.distanceBetween

/** The map's tools (the region, the ruler) and its satellite status, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class MapToolsTest : ScreenTest() {

    /** Starts the launcher, closes the demo scheme sheet a first run offers and returns the map. */
    private fun openMap(): MapFragment {
        startTheApp()
        host.navController.popBackStack(R.id.mapFragment, false)
        idle()
        return host.childFragmentManager.primaryNavigationFragment as MapFragment
    }

    /**
     * The engine draws nothing here: the camera is put where the tools read it (the map view's
     * camera position), at the view model's stored camera moved by [north] degrees.
     */
    private fun MapFragment.moveCamera(north: Double): MapLatLng {
        val camera = viewModel.cameraPosition.value
        val map = mapView as MapController<*>
        map.moveCamera(MapLatLng(camera.latitude + north, camera.longitude), 12, null, false)
        return map.currentCameraPosition!!
    }

    private fun MapFragment.click(action: app.map.overlay.MapAction) {
        binding.mapUIWidget.listener!!.invoke(action)
        idle()
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // The texts measured as drawn.
    fun aDrawnRegionIsStoredAndItsSheetShowsIt() {
        val map = openMap()
        val views = map.binding.mapUIWidget.binding
        map.click(DrawRegionClick)
        // At a phone's width the panel's buttons read whole, each on one line.
        val buttons = (views.areaToolPanel as ViewGroup).children.map { it as TextView }.toList()
        idleUntil { buttons.all { it.width > 0 } }
        buttons.forEach { assertTrue("${it.text}: ${it.width}, ${it.lineCount} lines", seenWhole(it) && it.lineCount == 1) }
        val first = map.moveCamera(0.0).also { map.click(RegionAddPointClick) }
        val second = map.moveCamera(0.01).also { map.click(RegionAddPointClick) }
        map.moveCamera(0.02)
        map.click(RegionAddPointClick)
        map.click(RegionUndoClick)
        assertTrue(!views.areaDoneButton.isEnabled)
        map.moveCamera(0.03).also { map.click(RegionAddPointClick) }
        assertTrue(views.areaDoneButton.isEnabled)

        map.click(CreateRegionClick)
        assertEquals(View.GONE, views.areaToolPanel.visibility)
        val store = GlobalContext.get().get<RouteStore>()
        idleUntil { runBlocking { store.repository.regionsWithPoints().first() }.isNotEmpty() }
        val stored = runBlocking { store.repository.regionsWithPoints().first() }.single()
        assertEquals(listOf(first.latitude, second.latitude, first.latitude + 0.03).map { Math.round(it * 1e4) },
            stored.points.map { Math.round((it as app.models.region.RegionPoint).latitude * 1e4) })
        val name = stored.region.name
        assertTrue(name.startsWith(map.getString(R.string.new_region_dap_drift) + "_"))

        host.navController.navigate(R.id.action_mapFragment_to_regionActionsFragment, bundleOf("regionId" to stored.region.id))
        idle()
        val sheet = host.childFragmentManager.fragments.filterIsInstance<RegionActionsFragment>().single()
        idleUntil { sheet.binding.regionNameInput.text.toString() == name }
        assertEquals(name, sheet.binding.regionNameInput.text.toString())
    }

    /**
     * A finger's tap at the centre of [view] as the window shows it: down and up dispatched to the activity's window, so
     * that the view drawn over that spot takes it, as on a device.
     */
    private fun fingerTap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /**
     * Opens the tools menu by a finger on its button, unless it is open (an entry that opens a dialog leaves it so), and
     * returns it once it has slid in.
     */
    private fun MapFragment.openTheToolsMenu(): ViewGroup {
        val views = binding.mapUIWidget.binding
        if (!views.toolsMenu.isShown) fingerTap(views.btnToolsMenu)
        idleUntil { views.toolsMenu.isShown && views.toolsMenu.translationY == 0f }
        return views.toolsMenu as ViewGroup
    }

    /** Where [view] is seen in its window. */
    private fun seen(view: View) = Rect().also { view.getGlobalVisibleRect(it) }

    /**
     * The shown views of the map's controls drawn over a part of [view]: those of the controls' children drawn after
     * [view]'s own (a layout draws its children by their Z, then in their order).
     */
    private fun MapFragment.over(view: View): List<View> {
        val root = binding.mapUIWidget.binding.root as ViewGroup
        val order = root.children.sortedBy { it.z }.toList()
        val branch = generateSequence(view) { it.parent as? View }.first { it.parent == root }
        return order.drop(order.indexOf(branch) + 1).flatMap { views(it) }
            .filter { it.isShown && it !is ViewGroup && Rect.intersects(seen(it), seen(view)) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // The texts measured as drawn.
    fun theRulerShowsTheMeasuredDistance() {
        // At a phone's heights the tools menu's entries lie over the map's other controls: a finger picks each.
        for (height in listOf(800, 640)) {
            RuntimeEnvironment.setQualifiers("w360dp-h${height}dp")
            var map = openMap()
            // With the menu closed, a finger on Zoom in zooms the map in.
            val zoom = { (map.mapView as MapController<*>).currentZoom!!.toDouble() }
            val zoomed = zoom() + 1
            fingerTap(map.binding.mapUIWidget.findViewById(R.id.btnZoomIn)!!)
            idleUntil { Math.abs(zoom() - zoomed) < 0.01 }
            assertEquals("$height dp", zoomed, zoom(), 0.01)
            // Each entry does its own action, and the map's zoom stays.
            val picked = { entry: Int, done: () -> Boolean ->
                val controller = map.mapView as MapController<*>
                val before = controller.currentZoom
                fingerTap(map.openTheToolsMenu().findViewById(entry)!!)
                assertTrue("${activity.resources.getResourceEntryName(entry)} at $height dp", done())
                assertEquals(before, controller.currentZoom)
            }
            picked(R.id.btnDrawRegion) { map.binding.mapUIWidget.binding.areaToolPanel.isShown }
            map.click(CloseRegionClick)
            for ((entry, screen) in listOf(R.id.btnCoordinatesInput to R.id.coordinatesConverterDialog,
                    R.id.btnNewPoint to R.id.nav_point_fragment, R.id.btnMapSettings to R.id.mapSettingsFragment)) {
                picked(entry) { nav.currentDestination?.id == screen }
                // Back on the map (shown anew, it offers the demo scheme again, as at the start).
                repeat(2) { nav.popBackStack(R.id.mapFragment, false); idle() }
                map = host.childFragmentManager.primaryNavigationFragment as MapFragment
            }
            var views = map.binding.mapUIWidget.binding
            val start = map.moveCamera(0.0)
            val panel = views.rulerToolPanel as ViewGroup
            picked(R.id.btnRuler) { panel.isShown }
            idleUntil { panel.children.all { it.width > 0 } }
            // The menu is closed: the readout and the panel's buttons are seen whole, under no other shown view.
            val others = views(views.root).filter { it.isShown && it !is ViewGroup && it.parent != panel }
            panel.children.forEach { part ->
                val over = others.filter { Rect.intersects(seen(it), seen(part)) }
                assertTrue("$part at ${seen(part)} under $over", seenWhole(part) && over.isEmpty())
            }
            assertFalse(views.toolsMenu.isShown)
            assertEquals(ViewUtils.formatDistance(0f, map.requireContext()), views.tvMeasuredDistance.text.toString())
            val end = map.moveCamera(0.01).also { panel.findViewById<View>(R.id.btnRulerAddPoint)!!.performClick(); idle() }
            assertEquals(ViewUtils.formatDistance(distanceBetween(start, end), map.requireContext()), views.tvMeasuredDistance.text.toString())
            assertTrue(views.tvMeasuredDistance.isShown)
            // Another tab and back (the sheet offered there skipped): the map's new view reads the same, and a point
            // more adds its leg.
            val readout = views.tvMeasuredDistance.text.toString()
            val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
            for (tab in listOf(R.id.nav_schemes, R.id.nav_map)) fingerTap(tabs.findViewById(tab)!!)
            nav.popBackStack(R.id.mapFragment, false)
            idle()
            map = host.childFragmentManager.primaryNavigationFragment as MapFragment
            views = map.binding.mapUIWidget.binding
            val add = views.rulerToolPanel.findViewById<View>(R.id.btnRulerAddPoint)!!
            idleUntil { add.isShown && add.width > 0 }
            assertEquals("$height dp", readout, views.tvMeasuredDistance.text.toString())
            val third = map.moveCamera(0.02).also { fingerTap(add) }
            assertEquals(ViewUtils.formatDistance(distanceBetween(start, end) + distanceBetween(end, third), map.requireContext()),
                views.tvMeasuredDistance.text.toString())
            // With the ruler on, the menu opened again is drawn whole over the ruler's panel.
            val menu = map.openTheToolsMenu()
            menu.children.forEach { assertTrue("$it at $height dp under ${map.over(it)}", seenWhole(it) && map.over(it).isEmpty()) }
            // The distance goes with the ruler's panel.
            map.click(CloseToolClick)
            assertFalse(views.tvMeasuredDistance.isShown)
            picked(R.id.btnMapLayers) { activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId == R.id.nav_schemes }
        }
    }

    @Test
    fun undoingThePointThatClosesARulerAtItsStartTakesOffTheLastLeg() {
        val map = openMap()
        val start = map.moveCamera(0.0).also { map.click(RulerAddPointClick) }
        val end = map.moveCamera(0.01).also { map.click(RulerAddPointClick) }
        // Back at the start, then that last point undone.
        map.moveCamera(0.0)
        map.click(RulerAddPointClick)
        map.click(RulerUndoClick)
        val ruler = map.viewModel.toolsState.value as Ruler
        assertEquals(listOf(start, end), ruler.supportPoints)
        assertEquals(distanceBetween(start, end), ruler.distance, 0.01f)
    }

    @Test
    fun theSatelliteButtonShowsTheFixQuality() {
        val app = ApplicationProvider.getApplicationContext<App>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val widget = openMap().binding.mapUIWidget
        assertEquals(R.drawable.ic_satellite_unknown, shadowOf(widget.binding.gnssIndicator.drawable).createdFromResId)
        // With no fix yet a tap shows no bubble.
        widget.binding.gnssIndicator.performClick()
        assertNull(shadowOf(app).latestPopupWindow)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        val status = GnssStatus.Builder().apply {
            for ((svid, used) in listOf(3 to true, 7 to true, 12 to false)) {
                addSatellite(GnssStatus.CONSTELLATION_GPS, svid, 30f, 45f, 90f, used, used, used, false, 0f, false, 0f)
            }
        }.build()
        locations.simulateGnssStatus(status)
        val start = System.currentTimeMillis()
        val fix = { metres: Float, time: Long ->
            locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 53.03; longitude = 45.27; accuracy = metres; this.time = time; elapsedRealtimeNanos = time * 1_000_000
            })
        }
        fix(12f, start)
        idleUntil { widget.satelliteStatus != null }
        assertEquals(GnssState(SatelliteInfo(3, 2), 12f, SignalLevel.POOR), widget.satelliteStatus)
        assertTrue(widget.binding.gnssIndicator.drawable is LayerDrawable)

        // A tap shows the fix's bubble: its accuracy and satellites, or no signal once the fix is too coarse.
        val bubble = {
            widget.binding.gnssIndicator.performClick()
            idle()
            (shadowOf(app).latestPopupWindow.contentView as TextBubbleView).text
        }
        assertEquals("Accuracy: 12 m\nSatellites in use: 2 of 3", bubble())
        fix(50f, start + 2000)
        idleUntil { widget.satelliteStatus?.quality == SignalLevel.NO_SIGNAL }
        assertEquals("No signal", bubble())
    }

    @Test
    fun theMapProvidersLogoOpensItsWebMap() {
        GlobalContext.get().get<PreferencesStore>().prefs.prefs.edit().putInt("map_type", MapScheme.YandexMap.id).commit()
        val views = openMap().binding.mapUIWidget.binding
        idleUntil { views.yandexLogo.isShown }
        views.yandexLogo.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://yandex.ru/maps"), started.data)
    }
}
