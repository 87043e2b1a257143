package ru.obtavia.app.ui

import ru.obtavia.app.ScreenTest
import android.Manifest
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.network.PointRepository
import app.points2.PointStore
import app.points.OperationLogDialogArgs
import app.points.PointsCallback
import ru.obtavia.app.ui.fragments.point.PointFragment
import ru.obtavia.app.ui.fragments.points.PointsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import ru.obtavia.app.models.OperationType
import ru.obtavia.app.ui.fragments.news.newsDetails.NewsDetailsFragment
import ru.obtavia.app.ui.fragments.operationlog.OperationLogDialog
import ru.obtavia.app.ui.fragments.signin.SignInPhoneFragment
import ru.obtavia.app.ui.fragments.signin.SignInStartFragment
import ru.obtavia.domain.models.Point
import stubs.keystore.AndroidKeyStoreProvider
import java.io.File
import java.util.Date

/**
 * The settings tab's buttons, the sign-in sheet's and the point screen's buttons by the labels they
 * show, the news details' loading stub and the GPX log's end, from the launcher as the app runs them.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsWiringTest : ScreenTest() {

    /** Starts the launcher and opens [tab]. */
    private fun startIn(tab: Int) {
        startTheApp()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = tab
        idle()
    }

    /** Taps the shown view of [screen] that reads [label], as a user does. */
    private fun tap(screen: Fragment, label: Int) {
        val views = ArrayList<View>()
        screen.requireView().findViewsWithText(views, screen.getString(label), View.FIND_VIEWS_WITH_TEXT)
        views.single { it.isShown }.performClick()
        idle()
    }

    @Test
    fun theSettingsButtonsOpenWhatTheySay() {
        startIn(R.id.nav_settings_fragment)
        tap(top(), R.string.settings_news)
        assertEquals(R.id.nav_news_fragment, nav.currentDestination?.id)
        nav.popBackStack()
        idle()
        tap(top(), R.string.settings_about)
        assertEquals(R.id.nav_about_fragment, nav.currentDestination?.id)
    }

    @Test
    fun theSignInSheetsPhoneButtonOpensThePhoneSignIn() {
        startIn(R.id.nav_settings_fragment)
        tap(top(), R.string.settings_sign_in)
        // The sheet opens growing from no height to its own.
        val start = top() as SignInStartFragment
        idleUntil { start.tabIndex > 0 && start.requireView().height == start.tabIndex }
        assertEquals(start.tabIndex, start.requireView().height)
        tap(top(), R.string.sign_in_phone_button)
        assertTrue(top() is SignInPhoneFragment)
    }

    @Test
    fun thePointScreensSaveButtonSavesANewPoint() {
        startTheApp()
        nav.navigate(R.id.nav_point)
        idleUntil { top().view != null }
        tap(top(), R.string.pointui_save)
        val points = GlobalContext.get().get<PointStore>()
        val end = System.currentTimeMillis() + 5_000
        while (runBlocking { points.getAll() }.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(1, runBlocking { points.getAll() }.size)
    }

    @Test
    fun aStoredPointOpenedFromThePointsListIsEditedAndSaved() {
        val points = GlobalContext.get().get<PointStore>()
        runBlocking { points.save(Point("point-1", 33.05, 57.12, "Pike pit", "", "WHITE", "PIN", Date(0), null, true, null)) }
        startIn(R.id.nav_points_fragment)
        PointsCallback(top() as PointsFragment, 6).invoke(runBlocking { points.getById("point-1") })
        idleUntil(millis = 2_000) { (top() as? PointFragment)?.viewModel?.currentPoint != null }
        val screen = top() as PointFragment
        assertEquals("Pike pit", screen.binding.pointNameInput.text.toString())
        screen.binding.pointNameInput.setText("Pike pit at the dam")
        tap(screen, R.string.pointui_save)
        val end = System.currentTimeMillis() + 5_000
        while (runBlocking { points.getById("point-1") }?.name == "Pike pit" && System.currentTimeMillis() < end) Thread.sleep(20)
        val stored = runBlocking { points.getAll() }.single()
        assertEquals("point-1" to "Pike pit at the dam", stored.id to stored.name)
        assertEquals(57.12, stored.latitude, 1e-9)
    }

    @Test
    fun theNewsDetailsShowTheStubUntilTheNewsIsFetched() {
        startIn(R.id.nav_settings_fragment)
        // As a news row opens it, for news that no server holds (whether the API's stand-in runs or not).
        nav.navigate(R.id.nav_news_details_fragment, bundleOf("newsId" to "news-none"))
        idleUntil(millis = 1_000)
        val screen = top() as NewsDetailsFragment
        // The stub with its retry, not the (empty) news.
        assertTrue(screen.binding.swipeRefresh.isShown)
        assertFalse(screen.binding.loadingStub.isShown)
    }

    @Test
    fun theGpxLogClosesWhenTheExportEnds() {
        startTheApp()
        runBlocking {
            GlobalContext.get().get<PointRepository>().savePoint(
                Point("point-1", 33.05, 57.12, "Pike pit", "", "#ff0000", "fish", Date(0), null, true, null),
            )
        }
        val file = File(host.requireContext().cacheDir, "points.gpx")
        val args = OperationLogDialogArgs(OperationType.EXPORT_POINTS, Uri.fromFile(file).toString(), null)
        nav.navigate(R.id.operationLogDialog2, args.arguments)
        idle()
        assertTrue(host.childFragmentManager.fragments.any { it is OperationLogDialog })
        idleUntil { host.childFragmentManager.fragments.none { it is OperationLogDialog } }
        assertTrue(host.childFragmentManager.fragments.none { it is OperationLogDialog })
    }
}
