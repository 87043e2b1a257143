/*
 * Robolectric tests that start the app's main activity with its device services, bring navigation
 * back to the map screen, and then click, touch or draw the map overlay's controls. Setup wraps
 * the overlay widget's event listener so each action it emits is added to `sent` before the map
 * screen's own handler runs, and tests compare that list, in order, with the actions they expect.
 * Helpers move the camera through the map controller, build multi-finger touch events, and read
 * back the scale bar's drawn texts from a shadow canvas. Most steps idle the main looper
 * afterwards so posted UI work and state updates settle before assertions.
 */
package ru.obtavia.app.ui

import ru.obtavia.app.startTheDeviceServices
import android.Manifest
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.map.MapController
import app.map.overlay.CloseRegionClick
import app.map.overlay.CloseToolClick
import app.map.overlay.CreateRegionClick
import app.map.overlay.DeselectClick
import app.map.overlay.DrawRegionClick
import app.map.overlay.MapAction
import app.map.overlay.Measurement
import app.map.overlay.RegionAddPointClick
import app.map.overlay.RegionUndoClick
import app.map.overlay.Ruler
import app.map.overlay.RulerAddPointClick
import app.map.overlay.RulerUndoClick
import app.map.overlay.StopNavigationClick
import app.map.overlay.ToolsIdle
import app.map.overlay.ZoomInClick
import app.map.overlay.ZoomOutClick
import app.models.MapLatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.widget.ListView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obtavia.R
import ru.obtavia.app.App
import ru.obtavia.app.map.MapFragment
import ru.obtavia.app.map.dialogs.MapSettingsFragment
import ru.obtavia.domain.models.Point
import stubs.keystore.AndroidKeyStoreProvider
import java.time.Duration
import java.util.Date

/** The map's controls, clicked as a user clicks them: each sends its action, which the map screen carries out. */
@RunWith(RobolectricTestRunner::class)
class MapControlsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun installTheDeviceKeyStore() = AndroidKeyStoreProvider.install()
    }

    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test and holds
     * only that test's actions, in the order they were sent.
     */
    private val sent = mutableListOf<MapAction>()

    @Before
    fun startLikeTheDevice() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The services are started before the activity is built, so the activity finds them when
        // it is created.
        startTheDeviceServices(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the work the activity's setup posted to the main looper before the nav host is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_container) as NavHostFragment
        // Non-inclusive pop: destinations above the map are removed and the map stays on top.
        host.navController.popBackStack(R.id.mapFragment, false)
        shadowOf(Looper.getMainLooper()).idle()
        // What the controls send is noted on its way to the map screen's own handler.
        val widget = map().binding.mapUIWidget
        // Keeps the screen's own handler so the wrapper below can still forward to it; the `!!`
        // fails the setup if no listener is set yet.
        val screen = widget.listener!!
        widget.setEventListener { sent += it; screen(it) }
    }

    @After
    fun stopTheApp() = stopKoin()

    /**
     * The primary navigation fragment is the current destination, so this cast only works while
     * the map is on top; tests pop back to it before calling this again.
     */
    private fun map() = host.childFragmentManager.primaryNavigationFragment as MapFragment

    private fun click(id: Int) {
        map().binding.mapUIWidget.findViewById<android.view.View>(id)!!.performClick()
        // Advances Robolectric's clock by one second, so delayed tasks a click schedules within
        // that time run before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The camera at the map's stored position moved by [north] degrees. */
    private fun camera(north: Double) {
        // Read anew on every call, so each move is relative to this stored position; the zoom is
        // always set to 12, which is why one zoom-in later gives 13.
        val position = map().viewModel.cameraPosition.value
        (map().mapView as MapController<*>).moveCamera(MapLatLng(position.latitude + north, position.longitude), 12, null, false)
    }

    /**
     * A getter, so each access reads the tools state as it is after the latest click.
     */
    private val tools get() = map().viewModel.toolsState.value

    /** Fingers on the map at [at] (x to y), the [action] of the one [finger] (its pointer index). */
    private fun touch(action: Int, finger: Int, vararg at: Pair<Float, Float>) {
        // Pointer ids equal their index in `at`, so the finger with index 1 keeps id 1 across the
        // events of one gesture.
        val fingers = Array(at.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val places = Array(at.size) { MotionEvent.PointerCoords().apply { x = at[it].first; y = at[it].second; pressure = 1f; size = 1f } }
        // The pointer index goes into the action's upper bits: ACTION_POINTER_DOWN (5) for finger
        // 1 gives 5 or (1 shl 8) = 0x105; down and event times are both 0.
        val event = MotionEvent.obtain(0, 0, action or (finger shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), at.size, fingers, places, 0, 0, 1f, 1f, 0, 0, 0, 0)
        map().mapView!!.dispatchTouchEvent(event)
    }

    /** The texts the map's scale bar draws: its figure (over its halo). */
    private fun scaleBar(): List<String> {
        // A canvas with no bitmap; its shadow only records the draw calls, and the texts come back
        // in drawing order.
        val canvas = Canvas()
        map().binding.mapUIWidget.binding.mapScaleWidget.draw(canvas)
        return List(shadowOf(canvas).textHistoryCount) { shadowOf(canvas).getDrawnTextEvent(it).text }
    }

    @Test
    fun theZoomButtonsZoomTheMap() {
        camera(0.0)
        val grid = map().binding.mapUIWidget.binding.scaleGridWidget
        click(R.id.btnZoomIn)
        // From the camera's zoom 12, one zoom-in gives 13.
        assertEquals(13.0, (map().mapView as MapController<*>).currentZoom!!.toDouble(), 0.01)
        // The scale bar's 100 dp hold 1 km at zoom 13 at the stored position (latitude 53), 2 km at zoom 11.
        assertEquals(listOf("1 km", "1 km"), scaleBar())
        // The scale grid's step is the bar's metres per pixel: about 11.5 there, 4 times as many two zoom levels out.
        val step = grid.gridStep
        assertEquals(11.5f, step, 0.2f)
        click(R.id.btnZoomOut)
        click(R.id.btnZoomOut)
        assertEquals(11.0, (map().mapView as MapController<*>).currentZoom!!.toDouble(), 0.01)
        assertEquals(listOf("2 km", "2 km"), scaleBar())
        // Each zoom level out halves the scale, so two levels out give four times the step, with a
        // tolerance of 1% of the step.
        assertEquals(4 * step, grid.gridStep, 0.01f * step)
        assertEquals(listOf(ZoomInClick, ZoomOutClick, ZoomOutClick), sent)
    }

    @Test
    fun theZoomInButtonIsOffAtTheMapsClosestZoom() {
        camera(0.0)
        // Eight clicks from zoom 12 reach 20. At that zoom only the zoom-in button is switched
        // off.
        repeat(8) { click(R.id.btnZoomIn) }
        assertEquals(20.0, (map().mapView as MapController<*>).currentZoom!!.toDouble(), 0.01)
        assertFalse(map().binding.mapUIWidget.findViewById<android.view.View>(R.id.btnZoomIn)!!.isEnabled)
        assertTrue(map().binding.mapUIWidget.findViewById<android.view.View>(R.id.btnZoomOut)!!.isEnabled)
    }

    @Test
    fun twoFingersTurnTheMapAndTheCompassWithIt() {
        camera(0.0)
        val compass = map().binding.mapUIWidget.binding.mapCompass
        // The first compass click switches to the rotating mode.
        click(R.id.mapCompass)
        idleTheMainLooperUntil { shadowOf(compass.icon).createdFromResId == R.drawable.ic_map_compass_rotate }
        assertEquals(R.drawable.ic_map_compass_rotate, shadowOf(compass.icon).createdFromResId)
        // Turning by gesture is switched on in the map settings.
        host.navController.navigate(R.id.action_mapFragment_to_mapSettingsFragment, bundleOf())
        shadowOf(Looper.getMainLooper()).idle()
        // The switch is set directly on the settings sheet, and popping back to the map applies
        // it; the next line waits until the map's rotation overlay is on.
        host.childFragmentManager.fragments.filterIsInstance<MapSettingsFragment>().single().binding.gestureRotationSwitch.isChecked = true
        host.navController.popBackStack(R.id.mapFragment, false)
        idleTheMainLooperUntil { (map().mapView as MapView).overlays.filterIsInstance<RotationGestureOverlay>().single().isEnabled }
        // Two fingers across the map, the second one moved up a little (the map turns at most every 25 ms).
        touch(MotionEvent.ACTION_DOWN, 0, 100f to 300f)
        touch(MotionEvent.ACTION_POINTER_DOWN, 1, 100f to 300f, 300f to 300f)
        // Real time, not the looper's clock: 30 ms is past the 25 ms limit, so the move that
        // follows is turned into a rotation.
        Thread.sleep(30)
        // With the first finger fixed at (100, 300), the second moving from (300, 300) to (300,
        // 200) tilts the line between them by about 26.6 degrees (atan of 100/200).
        touch(MotionEvent.ACTION_MOVE, 0, 100f to 300f, 300f to 200f)
        touch(MotionEvent.ACTION_POINTER_UP, 1, 100f to 300f, 300f to 200f)
        touch(MotionEvent.ACTION_UP, 0, 100f to 300f)
        // The compass turns against the map, and the compass mode is now one set by the gesture.
        idleTheMainLooperUntil { shadowOf(compass.icon).createdFromResId == R.drawable.ic_map_compass }
        val bearing = (map().mapView as MapController<*>).currentBearing!!
        // The bearing must differ from 0 by more than 1 degree, so the map really turned.
        assertNotEquals(0f, bearing, 1f)
        // For example, a bearing of 20 gives a compass rotation of 340.
        assertEquals(360f - bearing, compass.rotation, 0.01f)
        assertEquals(R.drawable.ic_map_compass, shadowOf(compass.icon).createdFromResId)
    }

    @Test
    fun theCompassButtonSwitchesTheRotationAndItsIcon() {
        camera(0.0)
        val compass = map().binding.mapUIWidget.binding.mapCompass
        click(R.id.mapCompass)
        assertEquals(R.drawable.ic_map_compass_rotate, shadowOf(compass.icon).createdFromResId)
        // A second click sets the previous mode and icon back.
        click(R.id.mapCompass)
        assertEquals(R.drawable.ic_map_compass, shadowOf(compass.icon).createdFromResId)
    }

    @Test
    fun theRulersButtonsMeasureAndCloseIt() {
        camera(0.0)
        click(R.id.btnToolsMenu)
        // The ruler button itself sends `RulerAddPointClick`, so the ruler starts with one point
        // at the camera, and one add makes two; the tools menu button sends nothing that is
        // recorded.
        click(R.id.btnRuler)
        camera(0.01).also { click(R.id.btnRulerAddPoint) }
        assertEquals(2, (tools as Ruler).supportPoints.size)
        click(R.id.btnRulerUndo)
        assertEquals(1, (tools as Ruler).supportPoints.size)
        click(R.id.btnRulerClose)
        assertEquals(ToolsIdle, tools)
        assertEquals(listOf(RulerAddPointClick, RulerAddPointClick, RulerUndoClick, CloseToolClick), sent)
    }

    @Test
    fun theRegionsButtonsDrawSaveAndCloseIt() {
        click(R.id.btnToolsMenu)
        click(R.id.btnDrawRegion)
        // Each point is added at a camera 0.01 degrees further north, so no two points share a
        // position.
        for (north in listOf(0.0, 0.01, 0.02)) camera(north).also { click(R.id.btnRegionAddPoint) }
        click(R.id.btnRegionUndo)
        // After one undo, two of the three points remain.
        assertEquals(2, (tools as Measurement).region.points.size)
        camera(0.03).also { click(R.id.btnRegionAddPoint) }
        // With the fourth add, the region has three points, and the done button is enabled.
        assertTrue(map().binding.mapUIWidget.findViewById<android.view.View>(R.id.areaDoneButton)!!.isEnabled)
        // The done button sends `CreateRegionClick` and ends the tool.
        click(R.id.areaDoneButton)
        assertEquals(ToolsIdle, tools)
        click(R.id.btnToolsMenu)
        click(R.id.btnDrawRegion)
        click(R.id.btnRegionClose)
        assertEquals(ToolsIdle, tools)
        val drawn = listOf(DrawRegionClick) + List(3) { RegionAddPointClick } + listOf(RegionUndoClick, RegionAddPointClick)
        assertEquals(drawn + listOf(CreateRegionClick, DrawRegionClick, CloseRegionClick), sent)
    }

    @Test
    fun theRoutePanelsButtonsStopTheNavigationAndLetGoOfThePoint() {
        // The point is selected through the view model directly, without a tap on the map.
        map().viewModel.onPointSelected(Point(id = "p", longitude = 33.0, latitude = 57.0, name = "Pike pit", description = "", color = "WHITE", icon = "PIN", creationDate = Date(), folderId = null, visible = true, imagePath = null))
        click(R.id.btnDeselect)
        assertNull(map().viewModel.selectedPoint.value)
        // No route was started here; the check is only that the stop leaves the route state null.
        click(R.id.btnStopNavigation)
        assertNull(map().viewModel.routeStateFlow.value)
        assertEquals(listOf(DeselectClick, StopNavigationClick), sent)
    }

    @Test
    fun eachQuickActionPickedInTheMapSettingsShowsItsButtonThatDoesWhatItsLabelSays() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // What recording asks for first (MainScreenEvents' RecordStart).
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE)
        // Each call drains the services started so far (the sequence ends at the first null) and
        // keeps their intent actions.
        val started = { generateSequence { shadowOf(app).nextStartedService }.mapNotNull { it.action }.toList() }
        val actions = listOf(
            Triple(R.string.quick_action_goto_store, R.drawable.ic_bag_plus_fill) { assertEquals(R.id.waterFragment, host.navController.currentDestination?.id) },
            Triple(R.string.quick_action_save_point, R.drawable.ic_points) { assertEquals(R.id.nav_point_fragment, host.navController.currentDestination?.id) },
            Triple(R.string.quick_action_start_rec_track, R.drawable.ic_start_record) { assertTrue("CMD_START_RECORD" in started()) },
            Triple(R.string.quick_action_start_rule, R.drawable.ic_ruler) { assertTrue(tools is Ruler) },
        )
        // A last entry for "none" with icon 0 and an empty check ends the loop early, after
        // showing that the quick action button is hidden.
        for ((label, icon, done) in actions + Triple(R.string.quick_action_none_action, 0) {}) {
            // The tools menu (opened again on a map shown anew) shows the panel; its settings button opens the map settings.
            camera(0.0)
            if (!map().binding.mapUIWidget.binding.toolsMenu.isShown) click(R.id.btnToolsMenu)
            click(R.id.btnMapSettings)
            val sheet = host.childFragmentManager.fragments.filterIsInstance<MapSettingsFragment>().single()
            val row = spinnerRow(sheet.binding.quickActionSpinner, activity.getString(label)) { idleTheMainLooperUntil(done = it) }
            (row.parent as ListView).let { it.performItemClick(row, it.getPositionForView(row), 0) }
            shadowOf(Looper.getMainLooper()).idle()
            host.navController.popBackStack(R.id.mapFragment, false)
            val button = map().binding.mapUIWidget.binding.btnQuickAction
            // With icon 0 there is no icon to wait for, so the condition holds at once.
            idleTheMainLooperUntil { icon == 0 || shadowOf(button.icon).createdFromResId == icon }
            // The record button is shown whatever quick action is picked.
            assertTrue(map().binding.mapUIWidget.binding.btnRecord.isShown)
            assertEquals(icon != 0, button.isShown)
            if (icon == 0) continue
            assertEquals(icon, shadowOf(button.icon).createdFromResId)
            click(R.id.btnQuickAction)
            // Runs this entry's check of what the button did: a navigation, a started recording
            // service or an open ruler.
            done()
            // Back on the map (shown anew, it offers the demo scheme again, as at the start).
            repeat(2) { host.navController.popBackStack(R.id.mapFragment, false); shadowOf(Looper.getMainLooper()).idle() }
        }
    }

    @Test
    fun theToolsMenuOpensTheSettingsTheCoordinatesANewPointAndTheLayers() {
        camera(0.0)
        click(R.id.btnToolsMenu)
        click(R.id.btnMapSettings)
        // After each check the test pops back to the map, because `click` looks up the widget
        // through `map()`, which needs the map on top.
        assertEquals(R.id.mapSettingsFragment, host.navController.currentDestination?.id)
        host.navController.popBackStack(R.id.mapFragment, false)
        click(R.id.btnCoordinatesInput)
        assertEquals(R.id.coordinatesConverterDialog, host.navController.currentDestination?.id)
        host.navController.popBackStack(R.id.mapFragment, false)
        click(R.id.btnNewPoint)
        assertEquals(R.id.nav_point_fragment, host.navController.currentDestination?.id)
        host.navController.popBackStack(R.id.mapFragment, false)
        // Lets the pop finish before the layers button is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        click(R.id.btnMapLayers)
        // The layers button switches the bottom navigation to the schemes tab, so the selected tab
        // is checked instead of the map's own nav controller.
        assertEquals(R.id.nav_schemes, activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId)
    }
}
