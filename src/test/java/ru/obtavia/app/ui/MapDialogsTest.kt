package ru.obtavia.app.ui

import ru.obtavia.app.ScreenTest
import android.Manifest
import android.os.Looper
import android.view.View
import app.map.MapController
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
import app.models.region.Region
import app.models.region.RegionWithPoints
import app.network.PreferencesStore
import app.network.RouteStore
import app.points2.PointStore
import app.points2.RemoteSchemeStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import folders.TrackFolderDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The map's sheets, the point screen and the folder dialog, opened as the app's code opens them. */
@RunWith(RobolectricTestRunner::class)
class MapDialogsTest : ScreenTest() {

    private val navController: NavController get() = nav

    /** Starts the launcher and closes the demo scheme sheet a first run offers, leaving the map. */
    private fun openTheMap() {
        startTheApp()
        navController.popBackStack(R.id.mapFragment, false)
        idle()
        assertEquals(R.id.mapFragment, navController.currentDestination?.id)
    }

    /** Navigates by [id] with [args] and returns the screen or sheet shown. */
    private inline fun <reified T : Fragment> open(id: Int, args: android.os.Bundle? = null): T {
        navController.navigate(id, args)
        idle()
        return host.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get(T::class)

    @Test
    fun theMapSettingsSheetShowsTheStoredSettings() {
        openTheMap()
        koin<PreferencesStore>().prefs.getPrefs().edit().putBoolean("clustering_enabled", true).commit()
        val sheet = open<MapSettingsFragment>(R.id.action_mapFragment_to_mapSettingsFragment, bundleOf())
        idleUntil { sheet.binding.secondSwitch.isChecked }
        assertTrue(sheet.binding.secondSwitch.isChecked)
    }

    @Test
    fun theRegionSheetShowsTheRegionsName() {
        openTheMap()
        val region = Region(name = "Pike bay", color = "RED")
        runBlocking { koin<RouteStore>().storeRoute(RegionWithPoints(region, emptyList<Any>())) }
        val sheet = open<RegionActionsFragment>(
            R.id.action_mapFragment_to_regionActionsFragment, bundleOf("regionId" to region.id),
        )
        idleUntil { sheet.binding.regionNameInput.text.toString() == "Pike bay" }
        assertEquals("Pike bay", sheet.binding.regionNameInput.text.toString())
    }

    @Test
    fun theSchemeSheetShowsTheScheme() {
        openTheMap()
        val scheme = Scheme(
            id = "scheme-1", name = "Upper lake", preview = "", rating = Rating(0, 0f), free = true,
            purchased = false, fileSize = 12, fileVersion = "1", prices = Prices(0, 0), waterName = "Lake",
        )
        runBlocking { koin<RemoteSchemeStore>().saveRemoteSchemes(listOf(scheme)) }
        val sheet = open<SchemeActionFragment>(
            R.id.action_mapFragment_to_schemeActionFragment, bundleOf("schemeId" to "scheme-1"),
        )
        idleUntil { sheet.binding.nameView.text.toString() == "Upper lake" }
        assertEquals("Upper lake", sheet.binding.nameView.text.toString())
        assertEquals("Lake", sheet.binding.waterNameView.text.toString())
    }

    @Test
    fun theCoordinatesConverterShowsTheGivenPoint() {
        openTheMap()
        // As the map's coordinates input opens it: the camera's place and the manual input title.
        val title = host.getString(R.string.new_region_coord_manual_input)
        val dialog = open<CoordinatesConverterDialog>(
            R.id.action_mapFragment_to_coordinatesConverterDialog,
            bundleOf("latitude" to 55.75124f, "longitude" to 37.61729f, "title" to title),
        )
        idleUntil { dialog.binding.valueInput.text.toString() == "55.75124, 37.61729" }
        assertEquals("55.75124, 37.61729", dialog.binding.valueInput.text.toString())

        // Save hands the coordinates back: the map's camera goes there (the marker's offset aside).
        val map = (host.childFragmentManager.fragments.filterIsInstance<MapFragment>().single().mapView as MapController<*>)
        dialog.binding.saveButton.performClick()
        idleUntil { map.currentCameraPosition?.let { Math.abs(it.latitude - 55.75124) < 0.01 } == true }
        assertEquals(55.75124, map.currentCameraPosition!!.latitude, 0.01)
        assertEquals(37.61729, map.currentCameraPosition!!.longitude, 0.01)
    }

    @Test
    fun theConverterShowsTheFormatsFieldsAndHandsItsCoordinatesToThePointScreen() {
        openTheMap()
        val screen = open<PointFragment>(R.id.nav_point)
        // The point screen's converter button (PointFragmentClickListener kind 2).
        screen.binding.pointAimButton.performClick()
        idle()
        val dialog = host.childFragmentManager.fragments.filterIsInstance<CoordinatesConverterDialog>().single()
        val fields = with(dialog.binding) { listOf(latMinutesInput, latSecondsInput, lonMinutesInput, lonSecondsInput) }
        assertTrue(fields.all { it.visibility == View.GONE })
        dialog.binding.formatDmsButton.performClick()
        idle()
        assertTrue(fields.all { it.visibility == View.VISIBLE })

        // 57° 7' 23.16" N, 33° 2' 48.12" E
        with(dialog.binding) {
            northButton.performClick()
            eastButton.performClick()
            latDegreesInput.setText("57"); latMinutesInput.setText("7"); latSecondsInput.setText("23.16")
            lonDegreesInput.setText("33"); lonMinutesInput.setText("2"); lonSecondsInput.setText("48.12")
            saveButton.performClick()
        }
        idle()
        idleUntil { screen.binding.pointLatitudeEditText.text.toString() == "57.1231" }
        assertEquals("57.1231", screen.binding.pointLatitudeEditText.text.toString())
        assertEquals("33.0467", screen.binding.pointLongitudeEditText.text.toString())
        val chosen = screen.viewModel.locationFlow.value.selected!!
        assertEquals(57.1231, chosen.latitude, 1e-6)
        assertEquals(33.0467, chosen.longitude, 1e-6)
    }

    /** Types a point's name and coordinates on the point screen shown, and saves it. */
    private fun typeAPointAndSave(name: String, latitude: String, longitude: String) {
        val screen = host.childFragmentManager.fragments.filterIsInstance<PointFragment>().single()
        screen.binding.pointNameInput.setText(name)
        screen.binding.pointLatitudeEditText.setText(latitude)
        screen.binding.pointLongitudeEditText.setText(longitude)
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
        host.requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_points_fragment
        idle()
        (host.childFragmentManager.primaryNavigationFragment as PointsFragment).onMenuItemSelected(RoboMenuItem(R.id.add_point))
        idle()
        typeAPointAndSave("Dam", "57.1318", "33.0623")

        val points = koin<PointStore>()
        idleUntil { runBlocking { points.getAll() }.size == 2 }
        assertEquals(setOf(Triple("Pike pit", 57.1231, 33.0467), Triple("Dam", 57.1318, 33.0623)),
            runBlocking { points.getAll() }.map { Triple(it.name, it.latitude, it.longitude) }.toSet())
        val list = (host.childFragmentManager.primaryNavigationFragment as PointsFragment).binding.pointsRecycler.adapter as PointAdapter
        idleUntil { list.itemCount == 2 }
        assertEquals(setOf("Pike pit", "Dam"), list.currentList.map { it.point.name }.toSet())
    }

    @Test
    fun theFolderDialogCreatesAFolder() {
        openTheMap()
        host.requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_points_fragment
        idle()
        val dialog = open<FolderDialog>(R.id.action_nav_points_fragment_to_nav_folder_dialog, bundleOf("folderId" to ""))
        dialog.binding.nameInput.setText("Spring spots")
        dialog.binding.saveButton.performClick()
        val folders = koin<TrackFolderDao>()
        idleUntil { runBlocking { folders.observeFolders().first() }.isNotEmpty() }
        assertEquals(listOf("Spring spots"), runBlocking { folders.observeFolders().first() }.map { it.name })
    }
}
