package ru.obtavia.app.ui

import ru.obtavia.app.ScreenTest
import android.Manifest
import android.os.Looper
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
    }

    @Test
    fun thePointScreenSavesANewPoint() {
        openTheMap()
        val screen = open<PointFragment>(R.id.nav_point)
        // The save (PointFragmentClickListener kind 4) is the listener of this button.
        screen.binding.pointDeleteButton.performClick()
        val points = koin<PointStore>()
        val end = System.currentTimeMillis() + 5_000
        while (runBlocking { points.getAll() }.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(1, runBlocking { points.getAll() }.size)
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
