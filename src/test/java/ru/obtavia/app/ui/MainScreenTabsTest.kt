package ru.obtavia.app.ui

import ru.obtavia.app.ScreenTest
import android.Manifest
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.network.PointRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.koin.core.context.GlobalContext
import ru.obtavia.domain.models.Point
import java.util.Date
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
import ru.obtavia.app.ui.fragments.obroro.ObroRoFragment
import ru.obtavia.app.ui.fragments.points.PointsFragment
import ru.obtavia.app.ui.fragments.settings.SettingsFragment
import ru.obtavia.app.ui.fragments.tracks.TracksFragment
import stubs.keystore.AndroidKeyStoreProvider

/** The main screen's tabs, as the bottom navigation opens them from the map. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTabsTest : ScreenTest() {

    /** Starts the launcher, taps the tab and returns the screen it shows. */
    private fun openTab(tab: Int): Fragment {
        startTheApp()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = tab
        idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun theSchemesTabShowsTheSchemesOnTheDevice() {
        val screen = openTab(R.id.nav_schemes)
        assertTrue(screen is ObroRoFragment && screen.isResumed)
    }

    @Test
    fun thePointsTabShowsTheStoredPoints() {
        ApplicationProvider.getApplicationContext<App>()
        runBlocking {
            GlobalContext.get().get<PointRepository>().savePoint(
                Point("point-1", 33.05, 57.12, "Pike pit", "", "#ff0000", "fish", Date(0), null, true, null),
            )
        }
        val screen = openTab(R.id.nav_points_fragment)
        assertTrue(screen is PointsFragment && screen.isResumed)
        // The list loads on the IO dispatcher; its row shows the point's name.
        var shown = false
        for (attempt in 1..50) {
            idle()
            shown = ArrayList<View>().also { screen.requireView().findViewsWithText(it, "Pike pit", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
            if (shown) break
            Thread.sleep(100)
        }
        assertTrue(shown)
    }

    @Test
    fun theTracksTabShowsTheTracks() {
        val screen = openTab(R.id.nav_tracks_fragment)
        assertTrue(screen is TracksFragment && screen.isResumed)
    }

    @Test
    fun theSettingsTabShowsTheSettings() {
        val screen = openTab(R.id.nav_settings_fragment)
        assertTrue(screen is SettingsFragment && screen.isResumed)
    }
}
