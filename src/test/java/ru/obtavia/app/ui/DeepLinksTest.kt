package ru.obtavia.app.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.ui.newsdetails.NewsDetailsFragmentArgs
import androidx.core.os.bundleOf
import app.models.region.Region
import app.models.region.RegionPoint
import app.models.region.RegionWithPoints
import app.network.RouteStore
import kotlinx.coroutines.runBlocking
import ru.obtavia.app.map.dialogs.RegionActionsFragment
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.obtavia.R
import ru.obtavia.app.App
import ru.obtavia.app.ScreenTest
import ru.obtavia.app.ui.fragments.news.newsDetails.NewsDetailsFragment
import ru.obtavia.db.points.PointsDatabase
import stubs.keystore.AndroidKeyStoreProvider

/** dapdrift:// links (the manifest's VIEW filter) open what they name, at the app's start and while it runs. */
@RunWith(RobolectricTestRunner::class)
class DeepLinksTest : ScreenTest() {

    /**
     * No component is set, so the intent goes only where the caller passes it, as a launch intent
     * or through newIntent.
     */
    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    /**
     * A null intent leaves Robolectric's default launch intent; setup() takes the activity through
     * create, start and resume, and idle() runs before the controller is returned.
     */
    private fun start(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }

    /** The rows a query gives once the app's IO work has stored them (or none after 3 s). */
    private fun rows(sql: String): List<String> {
        // The database comes from the Koin container, so the queries read the same instance the
        // app writes through.
        val db = GlobalContext.get().get<PointsDatabase>().openHelper.writableDatabase
        var found = emptyList<String>()
        // There are at most 30 rounds of 100 ms, about 3 s. An empty result counts as still
        // pending, so a query that is meant to find nothing returns only after the whole bound.
        for (attempt in 1..30) {
            idle()
            // Each row becomes its columns read with getString and joined by single spaces, e.g.
            // name "Pier 1", 61.7849 and 34.3469 give "Pier 1 61.7849 34.3469"; use closes the
            // cursor.
            found = db.query(sql).use { c -> List(c.count) { c.moveToPosition(it); (0 until c.columnCount).joinToString(" ") { i -> c.getString(i) } } }
            if (found.isNotEmpty()) break
            Thread.sleep(100)
        }
        return found
    }

    @Test
    fun aPointLinkAtTheStartStoresThePoint() {
        // The %20 in the title decodes to the space in the stored name "Pier 1".
        start(link("dapdrift://share/point?lat=61.7849&lng=34.3469&title=Pier%201"))
        assertEquals(listOf("Pier 1 61.7849 34.3469"), rows("SELECT name, latitude, longitude FROM points"))
    }

    @Test
    fun aPointLinkOutOfRangeStoresNothing() {
        // A latitude of 95.1 lies outside -90..90, so no row is written; rows spends its full wait
        // before returning the empty list.
        start(link("dapdrift://share/point?lat=95.1&lng=34.3469&title=Pier"))
        assertEquals(emptyList<String>(), rows("SELECT name FROM points"))
    }

    @Test
    fun aSharedRegionsLinkWhileTheAppRunsStoresTheRegion() {
        // Started with no link, so the area link arrives only through newIntent, the running
        // activity's path.
        val running = start()
        // URL-safe base64 of (60, 30), (60.5, 30.5), (60.2, 31.25) as floats, padding dropped, as the
        // region's share action writes it ('-' in it).
        running.newIntent(link("dapdrift://share/area?area=QnAAAEHwAABCcgAAQfQAAEJwzM1B-gAA&c=%23ff0000&title=Bay"))
        assertEquals(listOf("Bay"), rows("SELECT name FROM regions"))
        assertEquals(
            listOf("60 30", "60.5 30.5", "60.2 31.25"),
            rows("SELECT round(latitude, 4), round(longitude, 4) FROM region_points ORDER BY rowid"),
        )
    }

    @Test
    fun aSharedRegionsLinkOpensTheAppAndImportsTheRegion() {
        val running = start()
        // The region's id exists before it is stored, so the points can refer to it.
        val region = Region(name = "Bay", color = "MAROON")
        val points = listOf(60.0 to 30.0, 60.5 to 30.5, 60.2 to 31.25).map { (lat, lng) ->
            RegionPoint(regionId = region.id, latitude = lat, longitude = lng, creationDate = Date())
        }
        // The region is stored directly, so the sheet opened below can load it by id.
        runBlocking { GlobalContext.get().get<RouteStore>().storeRoute(RegionWithPoints(region, points)) }
        // The region's sheet shares it: the chooser gets its name and its link.
        activity = running.get()
        // Popping back to the map (inclusive false keeps it) makes the map the current
        // destination, which the map-to-sheet action needs.
        nav.popBackStack(R.id.mapFragment, false)
        idle()
        nav.navigate(R.id.action_mapFragment_to_regionActionsFragment, bundleOf("regionId" to region.id))
        // The click waits until the sheet's name field reads "Bay", that is, until it has loaded
        // the stored region; singleOrNull keeps the condition false, rather than throwing, while
        // the sheet is absent.
        idleUntil { host.childFragmentManager.fragments.filterIsInstance<RegionActionsFragment>().singleOrNull()?.binding?.regionNameInput?.text.toString() == "Bay" }
        host.childFragmentManager.fragments.filterIsInstance<RegionActionsFragment>().single().binding.btnShareRegion.performClick()
        @Suppress("DEPRECATION")
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The link is the share text's last line, so the test relies on the text ending with it.
        val link = shared.getStringExtra(Intent.EXTRA_TEXT)!!.lines().last()

        // The system gives the link to the activity whose filter takes it, here the running app.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolving the BROWSABLE VIEW intent checks the manifest's filter itself; single() fails
        // if no activity or several take the link.
        val taker = app.packageManager.queryIntentActivities(view, 0).single().activityInfo
        assertEquals(MainActivity::class.java.name, taker.name)
        // The explicit component delivers exactly the intent the system would route to that
        // activity.
        running.newIntent(view.setClassName(taker.packageName, taker.name))
        for (attempt in 1..30) {
            // Two region rows means the imported copy now sits next to the stored original. Each
            // round can itself wait up to 3 s inside rows.
            if (rows("SELECT name FROM regions").size == 2) break
            Thread.sleep(100)
        }
        // Two "Bay" rows: the import adds a new region rather than matching the one already
        // stored.
        assertEquals(listOf("Bay", "Bay"), rows("SELECT name FROM regions"))
        assertEquals(
            listOf("60 30 2", "60.2 31.25 2", "60.5 30.5 2"),
            rows("SELECT round(latitude, 4), round(longitude, 4), count(*) FROM region_points GROUP BY 1, 2 ORDER BY 1, 2"),
        )
    }

    private fun assertNewsShown(activity: MainActivity, id: String) {
        // The destination is checked first, so a wrong screen fails here rather than at the cast
        // below.
        assertEquals(R.id.nav_news_details_fragment, activity.navController.currentDestination?.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_container) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment as NewsDetailsFragment
        // The newsId in the screen's arguments must be the link's path segment after news/.
        assertEquals(id, NewsDetailsFragmentArgs.fromBundle(screen.requireArguments()).newsId)
    }

    @Test
    fun aNewsLinkAtTheStartOpensThatNewsItem() {
        assertNewsShown(start(link("dapdrift://news/n-17")).get(), "n-17")
    }

    @Test
    fun aNewsLinkWhileTheAppRunsOpensThatNewsItem() {
        val running = start()
        running.newIntent(link("dapdrift://news/n-18"))
        idle()
        // The same check as at start, here after newIntent followed by idle().
        assertNewsShown(running.get(), "n-18")
    }
}
