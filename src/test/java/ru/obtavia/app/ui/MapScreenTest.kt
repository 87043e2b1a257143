/*
 * Robolectric tests that start the main activity and drive the map screen through several inputs:
 * the UI widget's listener, a fragment result, a service broadcast, a points-list callback and raw
 * touch events. Each test then checks widget views or the camera state. Most tests reach the map
 * through openMap, which only works while the map is the host's primary navigation fragment.
 * Camera checks cast mapView to MapController and compare currentCameraPosition within a
 * tolerance. Several tests poll the main looper until a condition holds before asserting.
 */
package ru.obtavia.app.ui

import ru.obtavia.app.ScreenTest
import android.Manifest
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.backup3.areaToolPanel
import app.backup3.rulerToolPanel
import app.map.overlay.CloseRegionClick
import app.map.overlay.DrawRegionClick
import app.map.MapController
import app.models.MapLatLng
import app.models.BoundingBox
import app.models.StoreScheme
import app.network.RequestRouter
import androidx.core.os.bundleOf
import app.tracking.RunningState
import app.points.PointsCallback
import app.points2.PointStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import ru.obtavia.app.ui.fragments.points.PointsFragment
import ru.obtavia.domain.models.Point
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obtavia.R
import ru.obtavia.app.App
import ru.obtavia.app.map.MapFragment
import ru.obtavia.app.services.VoicePromptsService
import stubs.keystore.AndroidKeyStoreProvider
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import app.binding.ShareOptionsDialog
import app.map.OsmMapView
import org.osmdroid.util.GeoPoint
import org.robolectric.shadows.ShadowDialog

/** The map screen's controls follow the states its view model publishes. */
@RunWith(RobolectricTestRunner::class)
class MapScreenTest : ScreenTest() {

    /** Starts the launcher and returns its first screen, the map. */
    private fun openMap(): MapFragment {
        startTheApp()
        // The cast fails the test when the start destination is anything other than a MapFragment.
        return host.childFragmentManager.primaryNavigationFragment as MapFragment
    }

    @Test
    fun drawingARegionOpensTheRegionToolPanelAndClosingItHidesIt() {
        val map = openMap()
        val widget = map.binding.mapUIWidget
        assertEquals(View.GONE, widget.binding.areaToolPanel.visibility)

        // The listener is non-null only once the widget has been bound, hence the !! here.
        widget.listener!!.invoke(DrawRegionClick)
        idle()
        assertEquals(View.VISIBLE, widget.binding.areaToolPanel.visibility)
        assertEquals(View.GONE, widget.binding.rulerToolPanel.visibility)
        // Drawing a region locks the widget, and closing the region tool must release that lock
        // again.
        assertTrue(widget.locked)

        widget.listener!!.invoke(CloseRegionClick)
        idle()
        assertEquals(View.GONE, widget.binding.areaToolPanel.visibility)
        assertFalse(widget.locked)
    }

    @Test
    fun theMapOpensWhereItWasLeft() {
        // This is a separate activity from the one openMap later starts, so the camera has to
        // survive the activity being torn down.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.main_nav_container) as NavHostFragment
        ((host.childFragmentManager.primaryNavigationFragment as MapFragment).mapView as MapController<*>)
            .moveCamera(MapLatLng(57.12, 33.05), 12, null, false)
        // Destroying the activity fully means the map opened next can only show 57.12, 33.05 at
        // zoom 12 if the camera was restored.
        controller.pause().stop().destroy()

        val map = openMap().mapView as MapController<*>
        assertEquals(57.12, map.currentCameraPosition!!.latitude, 1e-3)
        assertEquals(33.05, map.currentCameraPosition!!.longitude, 1e-3)
        assertEquals(12.0, map.currentZoom!!.toDouble(), 1e-6)
    }

    @Test
    fun showingADownloadedSchemeOnTheMapMovesTheMapToItsBounds() {
        val map = openMap()
        // Popping back to the map makes it the current destination before the scheme's fragment
        // result is set.
        nav.popBackStack(R.id.mapFragment, false)
        idle()
        val schemes = GlobalContext.get().get<RequestRouter>().config
        runBlocking {
            schemes.saveScheme(
                StoreScheme(
                    id = "scheme-1", title = "Upper lake", image = "", water = "Lake", pathToFile = "",
                    fileVersion = "1", bounds = BoundingBox(57.2, 57.0, 33.0, 33.1),
                ),
            )
        }
        // As the store's (and the schemes tab's) "show on map" hands the map the scheme's id.
        host.childFragmentManager.setFragmentResult("scheme_bounds_request_key", bundleOf("scheme_bounds_scheme_id" to "scheme-1"))
        // The bounds 57.2/57.0 and 33.0/33.1 have their centre at 57.1, 33.05, which is where the
        // camera is expected to end up.
        fun at() = (map.mapView as MapController<*>).currentCameraPosition
        // The camera moves asynchronously, so the looper runs until the latitude comes within 0.05
        // of 57.1.
        idleUntil { at()?.let { Math.abs(it.latitude - 57.1) < 0.05 } == true }
        assertEquals(57.1, at()!!.latitude, 0.05)
        assertEquals(33.05, at()!!.longitude, 0.05)
    }

    @Test
    fun theVoicePromptsButtonShowsThePromptsRunning() {
        val widget = openMap().binding.mapUIWidget
        val button = widget.binding.btnToggleVoicePrompts
        // createdFromResId tells which drawable resource the button's icon was built from.
        assertEquals(R.drawable.ic_sound_off, shadowOf(button.icon).createdFromResId)

        val service = Robolectric.buildService(VoicePromptsService::class.java).create().get()
        // A running state broadcast by the service is what flips the icon to sound on.
        service.broadcastState(RunningState(MapLatLng(55.75, 37.62)))
        idle()
        assertEquals(R.drawable.ic_sound_on, shadowOf(button.icon).createdFromResId)
    }

    @Test
    fun aStoredPointShownFromThePointsListMovesTheMapThere() {
        val points = GlobalContext.get().get<PointStore>()
        // The assertions expect latitude 57.12 and longitude 33.05, so this constructor takes
        // longitude before latitude.
        runBlocking { points.save(Point("point-1", 33.05, 57.12, "Pike pit", "", "WHITE", "PIN", Date(0), null, true, null)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_points_fragment
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_container) as NavHostFragment
        PointsCallback(host.childFragmentManager.fragments.last() as PointsFragment, 5).invoke(runBlocking { points.getById("point-1") })
        val end = System.currentTimeMillis() + 30_000
        // The map fragment is found among the host's fragments because the bottom navigation has
        // moved to the points tab. The result is null until the map fragment exists again.
        fun at() = (host.childFragmentManager.fragments.firstOrNull { it is MapFragment }?.let { (it as MapFragment).mapView } as MapController<*>?)?.currentCameraPosition
        // The loop waits at most 30 seconds of real time. Each round advances the main looper by
        // 100 ms and sleeps 20 ms so that other threads can progress. If the deadline passes
        // first, at()!! or the assertions below fail.
        while (at()?.let { Math.abs(it.latitude - 57.12) < 0.05 } != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(57.12, at()!!.latitude, 0.05)
        assertEquals(33.05, at()!!.longitude, 0.05)
    }

    @Test
    fun aLongPressShowsThePinThereUntilThePlacesSheetCloses() {
        val map = openMap()
        val view = map.mapView as OsmMapView
        view.moveCamera(MapLatLng(57.12, 33.05), 14, null, false)
        idle()
        drawn(view)
        // Pressed as a finger would, held until the press counts as long (as MapDialogsTest's long press).
        val at = view.projection.toPixels(GeoPoint(57.125, 33.055), null)
        // Both events reuse one down time, so they read as a single gesture.
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x.toFloat(), at.y.toFloat(), 0))
        // Idling past the long-press timeout, plus a 500 ms margin, lets the long press fire
        // before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 500L))
        view.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x.toFloat(), at.y.toFloat(), 0))
        // The long press leads to a ShareOptionsDialog, which the test waits for before checking
        // the pin.
        idleUntil { ShadowDialog.getLatestDialog() is ShareOptionsDialog }

        // The pin's bottom centre stands at the pressed place.
        val pin = map.binding.mapUIWidget.binding.pin
        assertEquals(View.VISIBLE, pin.visibility)
        assertTrue(pin.height > 0)
        // pin.x plus half its width is the pin's horizontal centre, which must lie within 2 px of
        // the pressed x.
        assertEquals(at.x.toFloat(), pin.x + pin.width / 2, 2f)
        // pin.y plus its height is the pin's bottom edge, which must lie within 2 px of the
        // pressed y.
        assertEquals(at.y.toFloat(), pin.y + pin.height, 2f)

        // Back closes the place's sheet, and the pin goes with it.
        ShadowDialog.getLatestDialog().onBackPressed()
        idle()
        // Once the sheet is closed with back, the pin must be GONE, not merely hidden behind the
        // sheet.
        assertEquals(View.GONE, pin.visibility)
    }
}
