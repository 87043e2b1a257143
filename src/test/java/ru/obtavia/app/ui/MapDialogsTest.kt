/*
 * Drives the app under Robolectric through the map's sheets, the point screen, the tracks and
 * points tabs and the folder dialog, opening each the way the app's own code does: navigation
 * actions, taps and long presses on the map, menu items and file results. Each test starts with
 * openTheMap, which launches through the ScreenTest base and pops back to the map destination.
 * Helpers then store data through services taken from Koin's global container, move and draw the
 * osmdroid view, and send it synthetic touch events. Every check first polls with idleUntil, then
 * asserts on bindings, the stores, shadow intents and dialogs, or the map's elementsMap, whose
 * keys read "kind|id".
 */
package ru.obtavia.app.ui

import ru.obtavia.app.ScreenTest
import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import app.map.MapController
import app.map.overlay2.MapColor
import app.map.overlay.OpenPointClick
import app.points.ui.PointAdapter
import org.robolectric.fakes.RoboMenuItem
import ru.obtavia.app.map.MapFragment
import ru.obtavia.app.ui.fragments.points.PointsFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.models.Prices
import app.models.Rating
import app.models.Scheme
import app.models.BoundingBox
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import app.tracking.MissingLanguagePackState
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import androidx.core.graphics.ColorUtils
import org.robolectric.annotation.GraphicsMode
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import app.binding.ShareOptionsDialog
import org.robolectric.shadows.ShadowDialog
import ui.dialogs.DeletionDialog
import app.map.OsmMapView
import app.models.MapLatLng
import app.models.region.Region
import app.models.region.RegionPoint
import ru.obtavia.app.map.dialogs.PointActionsFragment
import ru.obtavia.domain.models.Point
import org.osmdroid.util.GeoPoint
import java.util.Date
import java.util.Locale
import app.models.region.RegionWithPoints
import app.models.Track
import app.models.TrackPoint
import app.network.LocalRepositoryHelper
import app.transfer.insertPoints
import android.widget.CheckBox
import org.robolectric.annotation.Config
import androidx.recyclerview.widget.RecyclerView
import ru.obtavia.app.ui.fragments.tracks.TracksFragment
import ru.obtavia.app.map.dialogs.TrackActionsFragment
import app.network.PreferencesStore
import app.network.RouteStore
import app.points2.PointStore
import app.binding.localSource
import app.binding.getRegion
import app.points2.RemoteSchemeStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import folders.TrackFolderDao
import app.models.Folder
import app.points2.createOrUpdateAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obtavia.R
import ru.obtavia.app.App
import ru.obtavia.app.map.dialogs.MapSettingsFragment
import ru.obtavia.app.map.dialogs.RegionActionsFragment
import ru.obtavia.app.map.dialogs.SchemeActionFragment
import ru.obtavia.app.ui.fragments.point.PointFragment
import ru.obtavia.app.ui.fragments.point.coordinatesconverter.CoordinatesConverterDialog
import ru.obtavia.app.ui.fragments.points.folderdialog.FolderDialog
import stubs.keystore.AndroidKeyStoreProvider
import android.net.Uri
import android.widget.ImageView
import androidx.core.view.children
import app.gpx.GpxCodec
import app.points.FileResultCallback
import ru.obtavia.app.ui.fragments.operationlog.OperationLogDialog
import java.io.File
import android.content.ClipboardManager
import app.ui.helpers.ViewUtils

/** The map's sheets, the point screen and the folder dialog, opened as the app's code opens them. */
@RunWith(RobolectricTestRunner::class)
class MapDialogsTest : ScreenTest() {

    /**
     * A getter rather than a stored value, so each helper reads whatever controller nav holds at
     * the moment it runs.
     */
    private val navController: NavController get() = nav

    /** Starts the launcher and closes the demo scheme sheet a first run offers, leaving the map. */
    private fun openTheMap() {
        startTheApp()
        // With inclusive false this removes every destination above mapFragment and keeps the map
        // itself. If the map is already on top, nothing is popped.
        navController.popBackStack(R.id.mapFragment, false)
        idle()
        // Every test builds on this starting point. If the pop failed, the test stops here instead
        // of failing later in a place that is harder to read.
        assertEquals(R.id.mapFragment, navController.currentDestination?.id)
    }

    /** Navigates by [id] with [args] and returns the screen or sheet shown. */
    private inline fun <reified T : Fragment> open(id: Int, args: android.os.Bundle? = null): T {
        // The id may be an action (the sheets) or a destination (R.id.nav_point, which opens a new
        // point when no args are given).
        navController.navigate(id, args)
        // Lets the fragment transaction commit, so the lookup below finds the new fragment.
        idle()
        // The reified T makes filterIsInstance work despite erasure. single() throws if no T or
        // more than one T is attached, so a sheet that never opened or opened twice fails here.
        return host.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /**
     * Resolves the definition registered for T in the container the app started. The lookup throws
     * if T has none.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get(T::class)

    @Test
    fun theMapSettingsSheetShowsTheStoredSettings() {
        openTheMap()
        // commit() writes synchronously, unlike apply(), so the value is on disk before the sheet
        // reads its settings. The test expects secondSwitch to mirror this key.
        koin<PreferencesStore>().prefs.getPrefs().edit().putBoolean("clustering_enabled", true).commit()
        val sheet = open<MapSettingsFragment>(R.id.action_mapFragment_to_mapSettingsFragment, bundleOf())
        // The sheet fills its switches after it opens, so the wait comes before the assertion. The
        // assertion repeats the condition so that a failure reports it.
        idleUntil { sheet.binding.secondSwitch.isChecked }
        assertTrue(sheet.binding.secondSwitch.isChecked)
    }

    @Test
    fun theRegionSheetShowsTheRegionsName() {
        openTheMap()
        val region = Region(name = "Pike bay", color = "RED")
        // The sheet needs only the region's row here, so it is stored without points.
        runBlocking { koin<RouteStore>().storeRoute(RegionWithPoints(region, emptyList<Any>())) }
        // The sheet looks its region up by the "regionId" argument, taken from the region built
        // above.
        val sheet = open<RegionActionsFragment>(
            R.id.action_mapFragment_to_regionActionsFragment, bundleOf("regionId" to region.id),
        )
        idleUntil { sheet.binding.regionNameInput.text.toString() == "Pike bay" }
        assertEquals("Pike bay", sheet.binding.regionNameInput.text.toString())
        // The name and the colour picker are labelled, and the region's colour is the one checked.
        assertEquals(host.getString(R.string.region_name_label), sheet.requireView().findViewById<TextView>(R.id.regionName)!!.text.toString())
        assertEquals(host.getString(R.string.region_color_label), sheet.requireView().findViewById<TextView>(R.id.regionColor)!!.text.toString())
        // The stored colour name "RED" has to come back as the matching MapColor entry in the
        // picker.
        assertEquals(MapColor.RED, sheet.binding.regionColorPicker.checkedColor)
    }

    /** A region of three points around 57.125, 33.05, stored as the region tool stores one. */
    private fun storeARegion(name: String): Region {
        // The colour is stored by name, the same way the region in the test above stores "RED".
        val region = Region(name = name, color = "MAROON")
        // The points form a triangle: a base along 57.12 from 33.04 to 33.06 and its apex at
        // 57.13, 33.05. A tap at 57.124, 33.05 lies on the vertical through the apex, inside the
        // shape.
        val points = listOf(57.12 to 33.04, 57.13 to 33.05, 57.12 to 33.06).map { (lat, lng) ->
            RegionPoint(regionId = region.id, latitude = lat, longitude = lng, creationDate = Date())
        }
        // RegionWithPoints pairs the region with its points, so one storeRoute call writes both.
        runBlocking { koin<RouteStore>().storeRoute(RegionWithPoints(region, points)) }
        return region
    }

    /** The map, moved to [at], once it shows the element [id]. */
    private fun theMapShowing(id: String, at: MapLatLng): MapFragment {
        // The map is a child of the nav host. single() assumes exactly one map fragment is
        // attached.
        val map = host.childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        (map.mapView as MapController<*>).moveCamera(at, 14, null, false)
        // After the move, the map adds elements for what comes into view. The wait polls
        // elementsMap until the key "kind|id" appears.
        idleUntil { (map.mapView as MapController<*>).elementsMap.containsKey(id) }
        assertTrue((map.mapView as MapController<*>).elementsMap.containsKey(id))
        return map
    }

    /**
     * Draws the map (its shapes and markers learn where they are) and taps it [up] px above [at] as a
     * finger would: down and up, the tap confirmed once the double-tap time has passed.
     */
    private fun tapTheMap(map: MapFragment, at: MapLatLng, up: Int = 0) {
        val view = map.mapView as OsmMapView
        // The projection below reflects the latest camera only after a draw, so the draw comes
        // before toPixels.
        drawn(view)
        // Converts the geographic point to view pixels for the current camera.
        val point = view.projection.toPixels(GeoPoint(at.latitude, at.longitude), null)
        val x = point.x.toFloat()
        // Screen y grows downward, so subtracting up moves the touch above the point. With up = 8
        // the tap lands 8 px higher, on a marker's icon.
        val y = (point.y - up).toFloat()
        // Both events share this down time. The up event comes 50 ms later, a short press that a
        // gesture detector reads as a tap, not a long press.
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // Nothing here waits for the tap to be confirmed. The caller's idleUntil lets the looper
        // run until the sheet it expects appears.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun tappingARegionOnTheMapOpensItsSheet() {
        openTheMap()
        val region = storeARegion("Pike bay")
        // The camera centre, 57.125, 33.05, sits inside the triangle stored above, so the region's
        // shape is in view.
        val map = theMapShowing("region|" + region.id, MapLatLng(57.125, 33.05))
        // 57.124 is just below the centre and inside the triangle's outline, so the tap hits the
        // shape itself.
        tapTheMap(map, MapLatLng(57.124, 33.05))
        // Nothing here navigates. The sheet can only come from the map's own tap handling.
        idleUntil { host.childFragmentManager.fragments.any { it is RegionActionsFragment } }
        val sheet = host.childFragmentManager.fragments.filterIsInstance<RegionActionsFragment>().single()
        idleUntil { sheet.binding.regionNameInput.text.toString() == "Pike bay" }
        assertEquals("Pike bay", sheet.binding.regionNameInput.text.toString())
    }

    /** The point "Pike pit" stored at 57.12, 33.05, and the map once it shows the point's marker. */
    private fun theMapShowingAStoredPoint(): MapFragment {
        // Point takes longitude before latitude (33.05, then 57.12); the marker is then looked for
        // at MapLatLng(57.12, 33.05). The last argument, the image path, is null.
        runBlocking { koin<PointStore>().save(Point("point-1", 33.05, 57.12, "Pike pit", "", "WHITE", "PIN", Date(0), null, true, null)) }
        return theMapShowing("point_marker|point-1", MapLatLng(57.12, 33.05))
    }

    /** Taps the stored point's marker on [map] and returns the point's sheet, once it names the point. */
    private fun tapThePoint(map: MapFragment): PointActionsFragment {
        // The marker's icon stands above its point.
        tapTheMap(map, MapLatLng(57.12, 33.05), up = 8)
        // The sheet appears from the map's tap handling, so the wait polls the host's fragments
        // rather than calling open.
        idleUntil { host.childFragmentManager.fragments.any { it is PointActionsFragment } }
        val sheet = host.childFragmentManager.fragments.filterIsInstance<PointActionsFragment>().single()
        // binding is nullable on this sheet, so the wait uses safe calls. A null binding yields
        // the text "null", which never equals the name, so the loop keeps waiting.
        idleUntil { sheet.binding?.tvPointName?.text.toString() == "Pike pit" }
        assertEquals("Pike pit", sheet.binding!!.tvPointName.text.toString())
        return sheet
    }

    @Test
    fun tappingAStoredPointOnTheMapOpensItsSheetWhoseButtonsWork() {
        openTheMap()
        val map = theMapShowingAStoredPoint()
        // Share hands the point's name and place to the system's chooser.
        tapThePoint(map).binding!!.btnSharePoint.performClick()
        // nextStartedActivity takes the next activity start that the shadow recorded. Share starts
        // the chooser, and the chooser carries the real send intent in EXTRA_INTENT.
        val chooser = shadowOf(host.requireActivity()).nextStartedActivity
        @Suppress("DEPRECATION")
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The text starts with the name and a line break. What follows it is not checked.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Pike pit\n"))

        // The route to it closes the sheet and selects the point on the map.
        host.childFragmentManager.fragments.filterIsInstance<PointActionsFragment>().single().binding!!.btnToPoint.performClick()
        // The route button sets selectedPoint on the map's view model. The latitude is then
        // compared with a tolerance of 1e-9.
        idleUntil { map.viewModel.selectedPoint.value != null }
        assertEquals(57.12, map.viewModel.selectedPoint.value!!.latitude, 1e-9)
        // The route button also closes the sheet, which is why the next step taps the marker
        // again.
        assertTrue(host.childFragmentManager.fragments.none { it is PointActionsFragment })

        // Edit opens the point screen on this point.
        tapThePoint(map).binding!!.btnEditPoint.performClick()
        idle()
        // The point screen is the most recently added fragment. The cast fails if anything else
        // sits on top.
        val screen = host.childFragmentManager.fragments.last() as PointFragment
        assertEquals("point-1", screen.requireArguments().getString("argPointId"))
        // Its copy buttons copy the point's coordinate, each in its own format.
        idleUntil { screen.binding.pointEnteredCoordinateTextView.text.toString() == "57.120000, 33.050000" }
        // Worked values: 0.12° × 60 = 7.2′ and 0.05° × 60 = 3.0′; then 0.2′ × 60 = 12″ and 0.0′
        // gives 0″. That makes the three copies: decimal degrees, degrees and minutes, and
        // degrees, minutes and seconds.
        assertEquals(listOf("57.120000, 33.050000", "57°7.2000', 33°3.0000'", "57°7'12.00\", 33°3'0.00\""), copied(screen))
    }

    @Test
    fun theStoredPointsSheetDeletesThePointOnceAskedAndCloses() {
        openTheMap()
        // Delete does not act at once. It first shows a DeletionDialog, a plain Dialog and not a
        // fragment, so ShadowDialog finds it.
        tapThePoint(theMapShowingAStoredPoint()).binding!!.btnDeletePoint.performClick()
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask is DeletionDialog && ask.isShowing)
        // Confirming here is what removes the point. Closing the sheet alone would leave it
        // stored.
        ask.findViewById<View>(R.id.btn_dialog_deletion_delete)!!.performClick()
        idleUntil { host.childFragmentManager.fragments.none { it is PointActionsFragment } }
        assertTrue(host.childFragmentManager.fragments.none { it is PointActionsFragment })
        // getById returns null once the point is gone from the store.
        assertEquals(null, runBlocking { koin<PointStore>().getById("point-1") })
    }

    /** Stores the track [id] from 57.10 to 57.20 on the meridian [longitude], checked visible or not, as a GPX import does. */
    private fun storeATrack(id: String, visible: Boolean, longitude: Double) = runBlocking {
        // Tracks go through LocalRepositoryHelper, the same path a GPX import takes.
        val tracks = koin<LocalRepositoryHelper>()
        // The id doubles as the track's name, so theTracksRow(id) can find the row by that text.
        // Here clearPending is the call that writes the track row. The flag visible sets the row's
        // check box.
        tracks.clearPending(Track(id, Date(0), id, "RED", visible, false, 0f, 0f, 0f, 0L))
        // Two points at 57.10 and 57.20 on one meridian make a north–south line. Its midpoint,
        // 57.15, is where later tests tap and where they expect the camera to centre.
        tracks.insertPoints(listOf(57.10, 57.20).map { TrackPoint(id, it, longitude, Date(0), 0f, 0f) })
    }

    private fun openTab(tab: Int) {
        // Setting selectedItemId runs the bar's selection handling, as a tap on the tab would.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = tab
        idle()
    }

    /** Opens the tracks tab and returns the row of the track named [name], once listed. */
    private fun theTracksRow(name: String): View {
        openTab(R.id.nav_tracks_fragment)
        idleUntil { host.childFragmentManager.fragments.any { it is TracksFragment } }
        // shown<T>() from the base returns the tracks screen now displayed. Its recycler holds one
        // row per stored track.
        val list = shown<TracksFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // findViewsWithText matches views whose text contains name, ignoring case. firstOrNull
        // gives null while the list has not yet bound the row.
        fun named() = ArrayList<View>().also { list.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
        idleUntil { named() != null }
        // Climbs from the matched text view up to the row's item view, which the caller searches
        // or taps.
        return list.findContainingItemView(named()!!)!!
    }

    /** Taps the check box of the track [id]'s row and waits until the track is stored as [visible]. */
    private fun checkTheTrack(id: String, visible: Boolean) {
        // views() from the base walks the row's view tree. Each row is expected to hold exactly
        // one check box.
        views(theTracksRow(id)).filterIsInstance<CheckBox>().single().performClick()
        // Reads the flag from the data source rather than the check box, so the wait proves the
        // tap reached storage. single throws if no stored track has this id.
        fun stored() = runBlocking { koin<LocalRepositoryHelper>().dataSource.getTracks() }.single { it.track.id == id }.track.isVisible
        idleUntil { stored() == visible }
        assertEquals(visible, stored())
    }

    /** Goes back to the map by its tab and closes the demo scheme's sheet that a first run offers over it again. */
    private fun backToTheMap() {
        openTab(R.id.nav_map)
        // Switching back to the map tab can bring the demo sheet up again, so the back stack is
        // cut to the map once more.
        navController.popBackStack(R.id.mapFragment, false)
        idle()
    }

    @Test
    fun aCheckedTracksLineShowsOnTheMapOpensItsSheetAndGoesWhenUnchecked() {
        openTheMap()
        // track-1 is stored unchecked, so only the tracks tab's check box can put it on the map.
        storeATrack("track-1", false, 33.05)
        // track-2 is checked from the start, 0.02° east of track-1, so the tap at 33.05 meets
        // track-1's line.
        storeATrack("track-2", true, 33.07)
        checkTheTrack("track-1", true)
        backToTheMap()
        // 57.15, 33.05 is the midpoint of track-1's line, so the camera centres on it and the tap
        // lands on the line.
        tapTheMap(theMapShowing("path_track_line|track-1", MapLatLng(57.15, 33.05)), MapLatLng(57.15, 33.05))
        idleUntil { host.childFragmentManager.fragments.any { it is TrackActionsFragment } }
        assertTrue(host.childFragmentManager.fragments.any { it is TrackActionsFragment })
        // Unchecking from the tab should take the line off the map again.
        checkTheTrack("track-1", false)
        backToTheMap()
        // Looked up again after the tab switches instead of reusing the earlier reference.
        val map = shown<MapFragment>().mapView as MapController<*>
        // The other track, still checked, is drawn again without it.
        idleUntil { map.elementsMap.containsKey("path_track_line|track-2") }
        assertTrue(map.elementsMap.containsKey("path_track_line|track-2"))
        assertFalse(map.elementsMap.containsKey("path_track_line|track-1"))
    }

    @Test
    @Config(qualifiers = "xxhdpi") // A phone's pixels: the map fits the track inside its padding of 200 px a side.
    fun aTracksRowTapFramesTheTrackOnTheMap() {
        openTheMap()
        // The track is stored unchecked. Tapping the row frames it whatever the state of its check
        // box.
        storeATrack("track-1", false, 33.05)
        // The tap goes to the row itself, not to its check box as in checkTheTrack.
        theTracksRow("track-1").performClick()
        // The row tap leads back to the map. The wait lasts until the map fragment has its view
        // again.
        idleUntil { host.childFragmentManager.fragments.any { it is MapFragment && it.mapView != null } }
        val map = shown<MapFragment>().mapView as MapController<*>
        // Expected centre: (57.10 + 57.20) / 2 = 57.15 on the meridian 33.05, each within 0.01°.
        idleUntil { map.currentCameraPosition?.let { Math.abs(it.latitude - 57.15) < 0.01 } == true }
        assertEquals(57.15, map.currentCameraPosition!!.latitude, 0.01)
        assertEquals(33.05, map.currentCameraPosition!!.longitude, 0.01)
    }

    /**
     * Moves the map to [center], presses it at [at] as a finger would, holding until the press counts
     * as long, and returns the place's sheet that opens.
     */
    private fun longPressTheMap(center: MapLatLng, at: MapLatLng): ShareOptionsDialog {
        val view = host.childFragmentManager.fragments.filterIsInstance<MapFragment>().single().mapView as OsmMapView
        // The camera is set first and the view drawn after it, so the projection below reflects
        // the new centre.
        view.moveCamera(center, 14, null, false)
        idle()
        drawn(view)
        val point = view.projection.toPixels(GeoPoint(at.latitude, at.longitude), null)
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x.toFloat(), point.y.toFloat(), 0))
        // Advances the main looper's clock past the long-press timeout plus 500 ms while the
        // finger is still down, so the long-press callback fires.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 500L))
        // Ends the gesture, using the original down time and the advanced current time.
        view.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, point.x.toFloat(), point.y.toFloat(), 0))
        // The place's sheet is a Dialog, not a fragment, so ShadowDialog finds it rather than the
        // fragment manager.
        idleUntil { ShadowDialog.getLatestDialog() is ShareOptionsDialog }
        return ShadowDialog.getLatestDialog() as ShareOptionsDialog
    }

    @Test
    fun aLongPressOpensThePlacesSheetWhoseAddPointSavesAPointThere() {
        openTheMap()
        // The press at 57.125, 33.055 lies away from the centre 57.12, 33.05. The saved
        // coordinates therefore show which of the two the point took.
        val sheet = longPressTheMap(MapLatLng(57.12, 33.05), MapLatLng(57.125, 33.055))
        // The first action is adding a point at the pressed place.
        sheet.findViewById<View>(R.id.first_action_button)!!.performClick()
        idleUntil { host.childFragmentManager.fragments.any { it is PointFragment } }
        // Opening the point screen dismisses the place's sheet.
        assertFalse(sheet.isShowing)
        // The point screen opens with the place as its map-centre source, which is chosen.
        val screen = host.childFragmentManager.fragments.filterIsInstance<PointFragment>().single()
        // The save below would have no coordinates until the view model has a selected location.
        idleUntil { screen.viewModel.locationFlow.value.selected != null }
        screen.binding.pointNameInput.setText("Reed bed")
        // This button's listener saves the point, the same one typeAPointAndSave relies on.
        screen.binding.pointDeleteButton.performClick()
        val points = koin<PointStore>()
        // The save writes in the background, so the store is polled until it returns a point.
        idleUntil { runBlocking { points.getAll() }.isNotEmpty() }
        val saved = runBlocking { points.getAll() }.single()
        // A tolerance of 1e-3 accepts the pressed place, 57.125, 33.055. It rejects the camera
        // centre, 0.005 away on each axis.
        assertEquals(57.125, saved.latitude, 1e-3)
        assertEquals(33.055, saved.longitude, 1e-3)
        // The save keeps the source the point was entered with: the map's centre.
        assertEquals(1, koin<PreferencesStore>().prefs.getPrefs().getInt("point_coordinate_source", -1))
    }

    @Test
    fun selectingAPlaceFromTheLongPressSheetMovesTheMapThere() {
        openTheMap()
        longPressTheMap(MapLatLng(57.12, 33.05), MapLatLng(57.125, 33.055))
            .findViewById<View>(R.id.second_action_button)!!.performClick()
        val map = host.childFragmentManager.fragments.filterIsInstance<MapFragment>().single().mapView as MapController<*>
        // The camera should centre on the pressed place, not stay at 57.12, 33.05.
        idleUntil { map.currentCameraPosition?.let { Math.abs(it.latitude - 57.125) < 1e-3 } == true }
        assertEquals(57.125, map.currentCameraPosition!!.latitude, 1e-3)
        assertEquals(33.055, map.currentCameraPosition!!.longitude, 1e-3)
    }

    @Test
    fun theLongPressSheetsRouteLeadsARouteToThePlace() {
        // Permissions and a GPS provider are set up before the app starts, so the map can listen
        // for fixes once the route is asked for.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        // With the GPS provider enabled, locations simulated on it reach the app's listeners.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        openTheMap()
        // Pressed 0.005° north of the centre, at 57.13, 33.05. The fix below is at 57.12, so the
        // route runs north to the pressed place.
        longPressTheMap(MapLatLng(57.125, 33.05), MapLatLng(57.13, 33.05))
            .findViewById<View>(R.id.third_action_button)!!.performClick()
        // The route waits for a fix, then runs over the asset's graph from it to the place.
        val map = host.childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        // A fix is sent again on every poll, so it arrives whenever the route starts listening.
        // Sending it once, before that, could be missed.
        idleUntil {
            locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                // elapsedRealtimeNanos converts the wall time from milliseconds to nanoseconds,
                // for example 1 000 ms × 1 000 000 = 10⁹ ns. An accuracy of 5 m makes the fix
                // precise.
                latitude = 57.12; longitude = 33.05; time = System.currentTimeMillis(); elapsedRealtimeNanos = time * 1_000_000; accuracy = 5f
            })
            map.viewModel.routeStateFlow.value != null
        }
        // The route's last node is its destination, which has to equal the pressed place.
        val end = map.viewModel.routeStateFlow.value!!.nodes.last()
        assertEquals(57.13, end.latitude, 1e-3)
        assertEquals(33.05, end.longitude, 1e-3)
        // Computing the route is separate from drawing it. The line shows up under this fixed key
        // in elementsMap.
        idleUntil { "route_waterway_first_path_id" in (map.mapView as MapController<*>).elementsMap }
        assertTrue("the route is drawn", "route_waterway_first_path_id" in (map.mapView as MapController<*>).elementsMap)
    }

    @Test
    fun aRenamedRegionIsSavedWithItsPointsAndTheSheetCloses() {
        openTheMap()
        val region = storeARegion("Pike bay")
        val sheet = open<RegionActionsFragment>(
            R.id.action_mapFragment_to_regionActionsFragment, bundleOf("regionId" to region.id),
        )
        idleUntil { sheet.binding.regionNameInput.text.toString() == "Pike bay" }
        // idle lets the name change reach the sheet's state before the save reads it.
        sheet.binding.regionNameInput.setText("Perch bay")
        idle()
        sheet.binding.btnSaveRegion.performClick()
        val routes = koin<RouteStore>()
        // Reads the stored region directly from the local source, not from the sheet.
        fun stored() = runBlocking { routes.localSource.getRegion(region.id) }
        // Waits for both effects of the save: the new name stored and the sheet closed.
        idleUntil { stored()?.region?.name == "Perch bay" && host.childFragmentManager.fragments.none { it is RegionActionsFragment } }
        assertEquals("Perch bay", stored()!!.region.name)
        // The rename keeps the three points storeARegion wrote, rather than storing the region
        // without them.
        assertEquals(3, stored()!!.points.size)
        assertTrue(host.childFragmentManager.fragments.none { it is RegionActionsFragment })
    }

    @Test
    fun theSchemeSheetShowsTheScheme() {
        openTheMap()
        val scheme = Scheme(
            id = "scheme-1", name = "Upper lake", preview = "", rating = Rating(0, 0f), free = true,
            purchased = false, fileSize = 12, fileVersion = "1", prices = Prices(0, 0), waterName = "Lake",
        )
        // Stored as the remote scheme list holds it. The sheet looks the scheme up by the
        // "schemeId" argument.
        runBlocking { koin<RemoteSchemeStore>().saveRemoteSchemes(listOf(scheme)) }
        val sheet = open<SchemeActionFragment>(
            R.id.action_mapFragment_to_schemeActionFragment, bundleOf("schemeId" to "scheme-1"),
        )
        idleUntil { sheet.binding.nameView.text.toString() == "Upper lake" }
        assertEquals("Upper lake", sheet.binding.nameView.text.toString())
        // waterName shows in a view of its own, apart from the name.
        assertEquals("Lake", sheet.binding.waterNameView.text.toString())
    }

    @Test
    fun aStoreSchemeInViewShowsAsAMarkerThatOpensItsSheet() {
        openTheMap()
        val scheme = Scheme(
            id = "scheme-2", name = "Lower lake", preview = "", rating = Rating(0, 0f),
            boundingBox = BoundingBox(57.14, 57.11, 33.03, 33.07), centerOfScheme = MapLatLng(57.125, 33.05),
            free = true, purchased = false, fileSize = 12, fileVersion = "1", prices = Prices(0, 0), waterName = "Lake",
        )
        runBlocking { koin<RemoteSchemeStore>().saveRemoteSchemes(listOf(scheme)) }
        // The camera is moved to the scheme's centre. With the box in view, the map adds its
        // marker under "scheme_marker|scheme-2".
        val map = theMapShowing("scheme_marker|scheme-2", MapLatLng(57.125, 33.05))
        // The marker's icon stands above the scheme's centre.
        tapTheMap(map, MapLatLng(57.125, 33.05), up = 8)
        // As with points, the sheet comes from the marker tap, not from a navigate call.
        idleUntil { host.childFragmentManager.fragments.any { it is SchemeActionFragment } }
        val sheet = host.childFragmentManager.fragments.filterIsInstance<SchemeActionFragment>().single()
        idleUntil { sheet.binding.nameView.text.toString() == "Lower lake" }
        assertEquals("Lower lake", sheet.binding.nameView.text.toString())
    }

    @Test
    fun aMissingSpeechPackAsksForItsInstallWhoseActionStartsTheSystemsInstaller() {
        openTheMap()
        // This is the TextToSpeech engine's install action. It must resolve to an activity before
        // the dialog's action can start it.
        val install = Intent("android.speech.tts.engine.INSTALL_TTS_DATA")
        // isDefault and an activityInfo let the shadow package manager resolve the intent to this
        // entry.
        shadowOf(app.packageManager).addResolveInfoForIntent(install, ResolveInfo().apply {
            isDefault = true
            activityInfo = ActivityInfo().apply { packageName = "tts.engine"; name = "tts.engine.Install" }
        })
        val map = host.childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        // Pushes the state straight into the flow the map watches, standing in for a failed speech
        // check.
        map.mapActions.schemesSharedFlow.value = MissingLanguagePackState.INSTANCE
        // The install prompt is a Dialog, so it is awaited through ShadowDialog.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()!!
        assertEquals(app.getString(R.string.dialog_install_title), dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        dialog.findViewById<View>(R.id.btn_action)!!.performClick()
        idle()
        // The action button starts the install intent registered above.
        assertEquals(install.action, shadowOf(activity).nextStartedActivity.action)
        // Starting the installer also dismisses the prompt.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theCoordinatesConverterShowsTheGivenPoint() {
        openTheMap()
        // As the map's coordinates input opens it: the camera's place and the manual input title.
        val title = host.getString(R.string.new_region_coord_manual_input)
        // The floats stand in for the camera's place. The converter shows them to five decimals.
        val dialog = open<CoordinatesConverterDialog>(
            R.id.action_mapFragment_to_coordinatesConverterDialog,
            bundleOf("latitude" to 55.75124f, "longitude" to 37.61729f, "title" to title),
        )
        idleUntil { dialog.binding.valueInput.text.toString() == "55.75124, 37.61729" }
        assertEquals("55.75124, 37.61729", dialog.binding.valueInput.text.toString())

        // Save hands the coordinates back: the map's camera goes there (the marker's offset aside).
        val map = (host.childFragmentManager.fragments.filterIsInstance<MapFragment>().single().mapView as MapController<*>)
        // Saving hands the coordinates back to the map, which moves its camera.
        dialog.binding.saveButton.performClick()
        idleUntil { map.currentCameraPosition?.let { Math.abs(it.latitude - 55.75124) < 0.01 } == true }
        assertEquals(55.75124, map.currentCameraPosition!!.latitude, 0.01)
        assertEquals(37.61729, map.currentCameraPosition!!.longitude, 0.01)
    }

    @Test
    fun theConverterShowsTheFormatsFieldsAndHandsItsCoordinatesToThePointScreen() {
        openTheMap()
        // Opened by destination id without arguments: the screen of a new point.
        val screen = open<PointFragment>(R.id.nav_point)
        // The point screen's converter button (PointFragmentClickListener kind 2).
        screen.binding.pointAimButton.performClick()
        idle()
        val dialog = host.childFragmentManager.fragments.filterIsInstance<CoordinatesConverterDialog>().single()
        val fields = with(dialog.binding) { listOf(latMinutesInput, latSecondsInput, lonMinutesInput, lonSecondsInput) }
        // The converter opens in a format without minutes and seconds, so these four fields are
        // hidden.
        assertTrue(fields.all { it.visibility == View.GONE })
        // Degrees–minutes–seconds needs all four fields, so the DMS button shows them.
        dialog.binding.formatDmsButton.performClick()
        idle()
        assertTrue(fields.all { it.visibility == View.VISIBLE })

        // 57° 7' 23.16" N, 33° 2' 48.12" E
        with(dialog.binding) {
            // North and east make both values positive.
            northButton.performClick()
            eastButton.performClick()
            // 57 + 7/60 + 23.16/3600 = 57 + 0.1166667 + 0.0064333 = 57.1231.
            latDegreesInput.setText("57"); latMinutesInput.setText("7"); latSecondsInput.setText("23.16")
            // 33 + 2/60 + 48.12/3600 = 33 + 0.0333333 + 0.0133667 = 33.0467.
            lonDegreesInput.setText("33"); lonMinutesInput.setText("2"); lonSecondsInput.setText("48.12")
            saveButton.performClick()
        }
        idle()
        // The point screen fills its fields to four decimals, which is exactly what both sums come
        // to.
        idleUntil { screen.binding.pointLatitudeEditText.text.toString() == "57.1231" }
        assertEquals("57.1231", screen.binding.pointLatitudeEditText.text.toString())
        assertEquals("33.0467", screen.binding.pointLongitudeEditText.text.toString())
        val chosen = screen.viewModel.locationFlow.value.selected!!
        // A tolerance of 1e-6 requires the chosen location to be the computed value, not just the
        // text in the fields.
        assertEquals(57.1231, chosen.latitude, 1e-6)
        assertEquals(33.0467, chosen.longitude, 1e-6)

        // Every button the screen shows answers a tap; the typed-in source's converter button opens the converter.
        assertTrue(views(screen.requireView()).filter { it is MaterialButton && it.isShown }.all { it.hasOnClickListeners() })
        assertTrue(screen.binding.btnCoordinatesConverter.isShown)
        screen.binding.btnCoordinatesConverter.performClick()
        idle()
        // Exactly one converter is attached: the first closed on save, and this tap opened a new
        // one.
        assertEquals(1, host.childFragmentManager.fragments.filterIsInstance<CoordinatesConverterDialog>().size)
    }

    /** What the point [screen]'s three copy buttons put on the clipboard, one after the other. */
    private fun copied(screen: PointFragment) = with(screen.binding) { listOf(pointImportEditDropdown, pointImportEditDirectly, pointImportEditMap) }
        .map { it.performClick(); app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString() }

    /** Types a point's name and coordinates on the point screen shown (the latitude with [deleted] typed after it, then deleted), and saves it. */
    private fun typeAPointAndSave(name: String, latitude: String, longitude: String, deleted: String = "") {
        // The caller has already opened the point screen. single() fails if none is attached, or
        // more than one.
        val screen = host.childFragmentManager.fragments.filterIsInstance<PointFragment>().single()
        screen.binding.pointNameInput.setText(name)
        // Each coordinate field cleared, then typed key by key, as a keyboard does.
        for ((field, text) in listOf(screen.binding.pointLatitudeEditText to latitude + deleted, screen.binding.pointLongitudeEditText to longitude)) {
            // Cleared first, so any prefilled value does not merge with the typed text.
            field.setText("")
            // Appends one character at a time and idles after each, so each step of the field's
            // text handling runs as it would under a keyboard.
            text.forEach { field.append(it.toString()); idle() }
        }
        // Removes the last character deleted.length times. For example, with latitude "58.2984"
        // and deleted "3", the field holds "58.29843" and ends as "58.2984".
        with(screen.binding.pointLatitudeEditText.text) { repeat(deleted.length) { delete(length - 1, length); idle() } }
        // The coordinate line shows what was just typed.
        assertEquals(String.format(Locale.US, "%.6f, %.6f", latitude.toDouble(), longitude.toDouble()), screen.binding.pointEnteredCoordinateTextView.text.toString())
        // Each copy button copies it in its own format: degrees; degrees and minutes; degrees, minutes and seconds.
        assertEquals((1..3).map { ViewUtils.formatLatLng(MapLatLng(latitude.toDouble(), longitude.toDouble()), it) }, copied(screen))
        // The save (PointFragmentClickListener kind 4) is the listener of this button.
        screen.binding.pointDeleteButton.performClick()
        idle()
    }

    @Test
    fun thePointScreenSavesTheTypedCoordinatesAndThePointsTabListsThePoints() {
        openTheMap()
        // One point from the map's tools menu, one from the points tab's menu.
        (host.childFragmentManager.primaryNavigationFragment as MapFragment).binding.mapUIWidget.listener!!.invoke(OpenPointClick)
        idle()
        typeAPointAndSave("Pike pit", "57.1231", "33.0467")
        // Switching to the points tab makes PointsFragment the primary navigation fragment read
        // below.
        host.requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_points_fragment
        idle()
        (host.childFragmentManager.primaryNavigationFragment as PointsFragment).onMenuItemSelected(RoboMenuItem(R.id.add_point))
        idle()
        // A fifth decimal typed after four is kept.
        typeAPointAndSave("Dam", "61.90583", "35.01863")

        val points = koin<PointStore>()
        // Points saved through two different entries must both reach the store.
        idleUntil { runBlocking { points.getAll() }.size == 2 }
        // Compared as sets, so the order the store returns them in does not matter.
        assertEquals(setOf(Triple("Pike pit", 57.1231, 33.0467), Triple("Dam", 61.90583, 35.01863)),
            runBlocking { points.getAll() }.map { Triple(it.name, it.latitude, it.longitude) }.toSet())
        val list = (host.childFragmentManager.primaryNavigationFragment as PointsFragment).binding.pointsRecycler.adapter as PointAdapter
        // The list adapter has to show both points too, not only the store.
        idleUntil { list.itemCount == 2 }
        assertEquals(setOf("Pike pit", "Dam"), list.currentList.map { it.point.name }.toSet())
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun aPickedIconAndAnImportedAnchorShowInThePointsListAndInTheExport() {
        openTheMap()
        val bar = host.requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        bar.selectedItemId = R.id.nav_points_fragment
        idle()
        // An anchor from a GPX file chosen on the points tab.
        val tab = host.childFragmentManager.primaryNavigationFragment as PointsFragment
        // One waypoint with the symbol "Anchor", written to the cache directory, where the file
        // callback reads it.
        val gpx = File(tab.requireContext().cacheDir, "anchor.gpx")
        gpx.writeText("""<gpx version="1.1" creator="test"><wpt lat="57.1318" lon="33.0623"><name>Mooring</name><sym>Anchor</sym></wpt></gpx>""")
        // Request code 0 delivers the file as an import, as the tab's file picker result would.
        // Code 1 below is used for the export.
        FileResultCallback(tab, 0).onActivityResult(Uri.fromFile(gpx))
        val points = koin<PointStore>()
        // The import stores the point and shows an operation log. The wait lasts until the point
        // is stored and the log is gone.
        idleUntil { runBlocking { points.getAll() }.isNotEmpty() && host.childFragmentManager.fragments.none { it is OperationLogDialog } }
        // A point whose icon is picked: the picker offers every icon a GPX symbol names.
        tab.onMenuItemSelected(RoboMenuItem(R.id.add_point))
        idle()
        val picker = host.childFragmentManager.fragments.filterIsInstance<PointFragment>().single().binding.cgIconPicker
        // Every symbol the GPX codec knows by name must have a tag in the picker.
        assertTrue(picker.children.map { it.tag }.toSet().containsAll(GpxCodec.symbolsByName.values))
        // The icon is picked by its tag before the point is typed and saved.
        picker.children.first { it.tag == "FISH" }.performClick()
        typeAPointAndSave("Pike pit", "57.1231", "33.0467")

        // Icons are stored as upper-case names. The imported "Anchor" symbol arrives as "ANCHOR".
        val stored = mapOf("Pike pit" to "FISH", "Mooring" to "ANCHOR")
        idleUntil { runBlocking { points.getAll() }.associate { it.name to it.icon } == stored }
        assertEquals(stored, runBlocking { points.getAll() }.associate { it.name to it.icon })
        // Each row of the list shows its icon.
        val icons = mapOf("Pike pit" to R.drawable.ic_icon_fish, "Mooring" to R.drawable.ic_icon_anchor)
        val list = (host.childFragmentManager.primaryNavigationFragment as PointsFragment).binding.pointsRecycler
        val adapter = list.adapter as PointAdapter
        idleUntil { adapter.itemCount == 2 }
        // Builds and binds a view holder for each position directly, so every row is checked
        // without depending on which ones the recycler has laid out.
        val rows = (0 until adapter.itemCount).map { adapter.createViewHolder(list, adapter.getItemViewType(it)).also { row -> adapter.bindViewHolder(row, it) }.itemView }
        // createdFromResId names the drawable resource each row's icon view was set from.
        assertEquals(icons, rows.associate { it.findViewById<TextView>(R.id.tv_point_name)!!.text.toString() to shadowOf(it.findViewById<ImageView>(R.id.iv_point_icon)!!.drawable).createdFromResId })
        // The imported anchor keeps the colour NO (transparent): its icon is drawn untinted, as its marker is.
        val anchor = rows.single { it.findViewById<TextView>(R.id.tv_point_name)!!.text.toString() == "Mooring" }.findViewById<ImageView>(R.id.iv_point_icon)!!.drawable
        // Draws the drawable into a bitmap of its intrinsic size. NATIVE graphics mode on this
        // test makes the pixels real.
        val drawn = Bitmap.createBitmap(anchor.intrinsicWidth, anchor.intrinsicHeight, Bitmap.Config.ARGB_8888).also { anchor.setBounds(0, 0, it.width, it.height); anchor.draw(Canvas(it)) }
        // At least one pixel with alpha above zero means the icon is visible, not fully
        // transparent.
        assertTrue(IntArray(drawn.width * drawn.height).also { drawn.getPixels(it, 0, drawn.width, 0, 0, drawn.width, drawn.height) }.any { Color.alpha(it) > 0 })
        // The export writes them back as symbols.
        val export = File(tab.requireContext().cacheDir, "export.gpx")
        // A fresh callback on the tab currently shown, with request code 1, writes the export to
        // the given file.
        FileResultCallback(host.childFragmentManager.primaryNavigationFragment as PointsFragment, 1).onActivityResult(Uri.fromFile(export))
        // Waits for the closing tag, so the file is read only once it is complete.
        idleUntil { export.exists() && export.readText().contains("</gpx>") }
        // Each icon is written back as a lower-case symbol.
        assertTrue(export.readText().contains("<sym>fish</sym>") && export.readText().contains("<sym>anchor</sym>"))
    }

    @Test
    fun aPointSavedWithMyLocationIsStoredAtTheDevicesLocation() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Only fine location is granted. That is enough for the screen's my-location option once a
        // fix arrives.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        openTheMap()
        (host.childFragmentManager.primaryNavigationFragment as MapFragment).binding.mapUIWidget.listener!!.invoke(OpenPointClick)
        idle()
        val screen = host.childFragmentManager.fragments.filterIsInstance<PointFragment>().single()
        // Sent after the screen opens, so the screen is already listening when the fix comes.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 57.12753; longitude = 33.05124; time = System.currentTimeMillis()
        })
        // The my-location option is enabled only once a fix has arrived.
        idleUntil { screen.binding.myLocationCoordinatesRadioButton.isEnabled }
        screen.binding.pointNameInput.setText("Reed bed")
        screen.binding.myLocationCoordinatesRadioButton.performClick()
        // Choosing the option shows the panel with the device's coordinates before the save.
        idleUntil { screen.binding.myLocationCoordinatesLayout.visibility == View.VISIBLE }
        screen.binding.pointDeleteButton.performClick()
        idle()

        val points = koin<PointStore>()
        // The point is written in the background, so the store is polled before it is read.
        idleUntil { runBlocking { points.getAll() }.isNotEmpty() }
        // Kept whole: the form's own four-decimal write of the fields is not taken as typing.
        assertEquals(listOf(Triple("Reed bed", 57.12753, 33.05124)),
            runBlocking { points.getAll() }.map { Triple(it.name, it.latitude, it.longitude) })
    }

    @Test
    fun theFolderDialogCreatesAFolder() {
        openTheMap()
        host.requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_points_fragment
        idle()
        // An empty folderId opens the dialog for a new folder.
        val dialog = open<FolderDialog>(R.id.action_nav_points_fragment_to_nav_folder_dialog, bundleOf("folderId" to ""))
        dialog.binding.nameInput.setText("Spring spots")
        dialog.binding.saveButton.performClick()
        val folders = koin<TrackFolderDao>()
        // first() takes the folders' current list from the flow.
        idleUntil { runBlocking { folders.observeFolders().first() }.isNotEmpty() }
        assertEquals(listOf("Spring spots"), runBlocking { folders.observeFolders().first() }.map { it.name })
    }

    @Test
    fun aFolderSavedWithNoNameIsNumberedAfterTheStoredFolders() {
        openTheMap()
        val folders = koin<TrackFolderDao>()
        // One stored folder, so the unnamed folder is numbered after it.
        runBlocking { folders.createOrUpdateAll(listOf(Folder("folder-1", "Pits", "FISH", true, "BLUE"))) }
        host.requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_points_fragment
        idle()
        val dialog = open<FolderDialog>(R.id.action_nav_points_fragment_to_nav_folder_dialog, bundleOf("folderId" to ""))
        // A name of a single space counts as no name, so the dialog generates one.
        dialog.binding.nameInput.setText(" ")
        dialog.binding.saveButton.performClick()
        idleUntil { runBlocking { folders.observeFolders().first() }.size == 2 && host.childFragmentManager.fragments.none { it is FolderDialog } }
        // The sheet closes once the folder is stored.
        assertTrue(host.childFragmentManager.fragments.none { it is FolderDialog })
        // With one folder stored, the generated name ends in 2.
        assertEquals(
            setOf("Pits", "\u041f\u0430\u043f\u043a\u0430\u0414\u0430\u043f\u0414\u0440\u0438\u0444\u04422"),
            runBlocking { folders.observeFolders().first() }.map { it.name }.toSet(),
        )
    }

    @Test
    fun aPointSavedWithAFolderPickedOnItsScreenIsInThatFolder() {
        openTheMap()
        runBlocking { koin<TrackFolderDao>().createOrUpdateAll(listOf(Folder("folder-1", "Pits", "FISH", true, "BLUE"))) }
        (host.childFragmentManager.primaryNavigationFragment as MapFragment).binding.mapUIWidget.listener!!.invoke(OpenPointClick)
        idle()
        val screen = host.childFragmentManager.fragments.filterIsInstance<PointFragment>().single()
        // selectedFolder shows the current choice in its second view.
        val selected = screen.binding.selectedFolder.secondView as TextView
        assertEquals(screen.getString(R.string.no_folder), selected.text.toString())
        // The folders' list shows the stored folder; its row picks it.
        val folders = screen.binding.foldersRecyclerView
        // One stored folder, one row. The wait also needs the list to be on screen before the tap.
        idleUntil { folders.isShown && folders.childCount == 1 }
        folders.getChildAt(0).performClick()
        idleUntil { selected.text.toString() == "Pits" }
        assertEquals("Pits", selected.text.toString())
        // A latitude out of range shows its error, which goes once a valid one is typed.
        val latitude = screen.binding.pointFragmentLatitudeEditInputLayout
        // -91.4 is below the -90 limit, so the field shows its range error.
        screen.binding.pointLatitudeEditText.setText("-91.4")
        idleUntil { latitude.error != null }
        // The error's exact wording is part of the check.
        assertEquals("Latitude must be between -90 and 90", latitude.error)
        // A fifth decimal typed, then deleted: the point is at the four left (the coordinate line is checked as it saves).
        typeAPointAndSave("Pike pit", "58.2984", "33.0467", deleted = "3")
        // The valid latitude typed clears the earlier range error.
        assertEquals(null, latitude.error)
        val points = koin<PointStore>()
        idleUntil { runBlocking { points.getAll() }.isNotEmpty() }
        // The folder picked on the screen is stored with the point as its folderId.
        assertEquals(listOf(Triple("Pike pit", "folder-1", 58.2984)), runBlocking { points.getAll() }.map { Triple(it.name, it.folderId, it.latitude) })
    }

    @Test
    fun aLatitudeFixedWhileTheLongitudeIsOutOfRangeLeavesOnlyTheLongitudesError() {
        openTheMap()
        (host.childFragmentManager.primaryNavigationFragment as MapFragment).binding.mapUIWidget.listener!!.invoke(OpenPointClick)
        idle()
        val screen = host.childFragmentManager.fragments.filterIsInstance<PointFragment>().single()
        val latitude = screen.binding.pointFragmentLatitudeEditInputLayout
        val longitude = screen.binding.pointFragmentLongitudeEditInputLayout
        // 200 is over the 180 limit, so the longitude field shows its error first.
        screen.binding.pointLongitudeEditText.setText("200")
        idleUntil { longitude.error != null }
        screen.binding.pointLatitudeEditText.setText("-91.4")
        idleUntil { latitude.error != null }
        // A valid latitude clears only its own error. The wait needs the longitude's error to
        // stay.
        screen.binding.pointLatitudeEditText.setText("57.1231")
        idleUntil { latitude.error == null && longitude.error != null }
        assertEquals(null, latitude.error)
        assertEquals("Longitude must be between -180 and 180", longitude.error)
    }

    @Test
    @Config(qualifiers = "h891dp") // A phone's height: the point screen's scrolled part has room for the photo.
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // The picker's background and "Back" drawn.
    fun aPhotoPickedFromTheGalleryShowsOnThePointAndGoesOnDelete() {
        openTheMap()
        val screen = open<PointFragment>(R.id.nav_point)
        val picker = screen.binding.pointPhotoPickerWidget
        val gallery = picker.findViewById<View>(R.id.btn_point_image_add_gallery)!!
        val camera = picker.findViewById<View>(R.id.btn_point_image_add_camera)!!
        val add = picker.findViewById<View>(R.id.btn_point_image_add)!!
        val shown = picker.findViewById<View>(R.id.point_image_container)!!
        val delete = picker.findViewById<View>(R.id.btn_point_image_delete)!!
        idleUntil { add.isShown }
        // Before any photo only "Add photo" shows; it opens the gallery and the camera.
        assertFalse("no photo, no Delete, no choices yet", shown.isShown || delete.isShown || gallery.isShown || camera.isShown)
        // opensThePhotoChoicesWhole from the base checks the picker after "Add photo" is tapped.
        opensThePhotoChoicesWhole(picker)
        gallery.performClick()
        // The gallery button asks the system's photo picker for an image, which hands one back.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_PICK_IMAGES, request.intent.action)
        // A one-byte file is enough, since the test checks only that the Uri is shown and kept.
        val image = android.net.Uri.fromFile(java.io.File(activity.cacheDir, "pike.png").apply { writeBytes(byteArrayOf(1)) })
        // Answers the recorded request with RESULT_OK and the image's Uri as its data, as the
        // system picker would.
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, Intent().setData(image))
        idleUntil { shown.isShown }
        assertTrue("the photo shows", shown.isShown)
        // photoFlow's first value is the photo's Uri. It returns to null after the delete below.
        assertEquals(image, screen.viewModel.photoFlow.value.first)
        picker.findViewById<View>(R.id.btn_point_image_delete)!!.performClick()
        idleUntil { !shown.isShown }
        assertFalse("the photo goes", shown.isShown)
        assertEquals(null, screen.viewModel.photoFlow.value.first)
        // "Back"'s text stands apart (3:1) from the window drawn at the button's left end, and its tap closes the screen.
        val back = screen.binding.pointCloseButton
        val seen = Rect().also { assertTrue("Back seen", back.getGlobalVisibleRect(it)) }
        // Samples the drawn window 2 px inside the button's left edge, at its vertical centre,
        // where the background meets the text.
        val behind = drawn(back.rootView).getPixel(seen.left + 2, seen.centerY())
        // calculateContrast gives the contrast ratio from 1 to 21. Here the text needs at least 3
        // against that pixel.
        assertTrue("Back's text ${Integer.toHexString(back.currentTextColor)} on ${Integer.toHexString(behind)}", ColorUtils.calculateContrast(back.currentTextColor, behind) >= 3)
        back.performClick()
        idle()
        // isAdded turns false once Back has removed the screen.
        assertFalse("Back closes the screen", screen.isAdded)
    }

    @Test
    fun aStoredPointsPhotoStaysWhenTheNewPhotoCannotBeStored() {
        openTheMap()
        // A stored photo under filesDir in point_images, which the point below refers to by path.
        val photo = File(app.filesDir, "point_images/pike").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1)) }
        // The last argument stores the photo's path as the point's imagePath.
        runBlocking { koin<PointStore>().save(Point("point-1", 33.05, 57.12, "Pike pit", "", "WHITE", "PIN", Date(0), null, true, photo.path)) }
        val screen = open<PointFragment>(R.id.nav_point, bundleOf("argPointId" to "point-1"))
        // currentPoint is loaded in the background. The update below needs it.
        idleUntil { screen.viewModel.currentPoint != null }
        // A new photo picked whose file is gone before the save reads it.
        screen.viewModel.photoState.value = Uri.fromFile(File(app.cacheDir, "gone.png")) to false
        // runCatching absorbs whatever updatePoint throws for the missing file. The test checks
        // only what is left afterwards.
        runCatching { runBlocking { screen.viewModel.updatePoint(screen.viewModel.currentPoint!!) } }
        assertTrue("the stored photo kept", photo.exists())
        // The stored point still points at the old photo's path.
        assertEquals(listOf(photo.path), runBlocking { koin<PointStore>().getAll() }.map { it.imagePath })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // A small phone.
    fun thePointScreensFieldsAndPanelsEachScrollIntoViewWholeWithTheMainActionsAtHand() {
        openTheMap()
        // A stored point for the second round of the loop.
        runBlocking { koin<PointStore>().save(Point("point-1", 33.05, 57.12, "Pike pit", "", "WHITE", "PIN", Date(0), null, true, null)) }
        // A new point, then the stored one.
        for (args in listOf(null, bundleOf("argPointId" to "point-1"))) {
            val screen = open<PointFragment>(R.id.nav_point, args)
            val parts = with(screen.binding) {
                // Each part is named so that a failed assertion says which one was not seen whole.
                mapOf("map" to pointMap, "name" to pointFragmentNameEditInputLayout, "description" to pointDescriptionInput, "icons" to cgIconPicker,
                    "colours" to cgIconColorPicker, "photo" to pointImage, "folder" to selectFolderLayout, "coordinate" to pointCoordinatePanel,
                    "city" to pointInputSecondaryInfoGroup, "buttons" to pointActionButtons.root.parent as View)
            }
            val actions = screen.binding.pointMainActionsGroup
            // Every part has to be displayed before scrolling starts. A hidden part could never be
            // brought into view.
            idleUntil { parts.values.all { it.isShown } }
            for ((name, part) in parts) {
                // bringIntoView from the base scrolls the screen to the part. seenWhole then
                // checks it and the main actions group.
                bringIntoView(part)
                assertTrue("$name seen whole", seenWhole(part))
                assertTrue("the main actions at hand with the $name", seenWhole(actions))
            }
            // Returns to the map before the next round, so open's single() finds only the new
            // screen.
            navController.popBackStack()
            idle()
        }
    }
}
