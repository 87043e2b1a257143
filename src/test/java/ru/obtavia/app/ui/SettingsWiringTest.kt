package ru.obtavia.app.ui

import ru.obtavia.app.startTheDeviceServices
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
import ru.obtavia.domain.models.Point
import stubs.keystore.AndroidKeyStoreProvider
import java.io.File
import java.util.Date

/**
 * The settings tab's buttons, the sign-in sheet's and the point screen's buttons by the labels they
 * show, the news details' loading stub and the GPX log's end, from the launcher as the app runs them.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsWiringTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun installTheDeviceKeyStore() = AndroidKeyStoreProvider.install()
    }

    @Before
    fun startLikeTheDevice() {
        val app = ApplicationProvider.getApplicationContext<App>()
        startTheDeviceServices(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun stopTheApp() = stopKoin()

    private lateinit var host: NavHostFragment

    private val nav: NavController get() = host.navController

    /** Runs the main looper (and the time it waits on) until [done], for at most [millis]. */
    private fun idleUntil(millis: Long = 10_000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < end)
    }

    /** Starts the launcher; with [tab], opens that bottom tab. */
    private fun startTheApp(tab: Int? = null) {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        if (tab != null) activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = tab
        shadowOf(Looper.getMainLooper()).idle()
        host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_container) as NavHostFragment
    }

    private fun shown(): Fragment = host.childFragmentManager.fragments.last()

    /** Taps the shown view of [screen] that reads [label], as a user does. */
    private fun tap(screen: Fragment, label: Int) {
        val views = ArrayList<View>()
        screen.requireView().findViewsWithText(views, screen.getString(label), View.FIND_VIEWS_WITH_TEXT)
        views.single { it.isShown }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSettingsButtonsOpenWhatTheySay() {
        startTheApp(R.id.nav_settings_fragment)
        tap(shown(), R.string.settings_news)
        assertEquals(R.id.nav_news_fragment, nav.currentDestination?.id)
        nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        tap(shown(), R.string.settings_about)
        assertEquals(R.id.nav_about_fragment, nav.currentDestination?.id)
    }

    @Test
    fun theSignInSheetsPhoneButtonOpensThePhoneSignIn() {
        startTheApp(R.id.nav_settings_fragment)
        tap(shown(), R.string.settings_sign_in)
        tap(shown(), R.string.sign_in_phone_button)
        assertTrue(shown() is SignInPhoneFragment)
    }

    @Test
    fun thePointScreensSaveButtonSavesANewPoint() {
        startTheApp()
        nav.navigate(R.id.nav_point)
        idleUntil { shown().view != null }
        tap(shown(), R.string.pointui_save)
        val points = GlobalContext.get().get<PointStore>()
        val end = System.currentTimeMillis() + 5_000
        while (runBlocking { points.getAll() }.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(1, runBlocking { points.getAll() }.size)
    }

    @Test
    fun aStoredPointOpenedFromThePointsListIsEditedAndSaved() {
        val points = GlobalContext.get().get<PointStore>()
        runBlocking { points.save(Point("point-1", 33.05, 57.12, "Pike pit", "", "WHITE", "PIN", Date(0), null, true, null)) }
        startTheApp(R.id.nav_points_fragment)
        PointsCallback(shown() as PointsFragment, 6).invoke(runBlocking { points.getById("point-1") })
        idleUntil(millis = 2_000) { (shown() as? PointFragment)?.viewModel?.currentPoint != null }
        val screen = shown() as PointFragment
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
        startTheApp(R.id.nav_settings_fragment)
        // As a news row opens it, for news that no server holds (whether the API's stand-in runs or not).
        nav.navigate(R.id.nav_news_details_fragment, bundleOf("newsId" to "news-none"))
        idleUntil(millis = 1_000)
        val screen = shown() as NewsDetailsFragment
        assertFalse(screen.binding.swipeRefresh.isShown)
        assertTrue(screen.binding.loadingStub.isShown)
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
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.fragments.any { it is OperationLogDialog })
        idleUntil { host.childFragmentManager.fragments.none { it is OperationLogDialog } }
        assertTrue(host.childFragmentManager.fragments.none { it is OperationLogDialog })
    }
}
