package ru.obtavia.app.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.ui.newsdetails.NewsDetailsFragmentArgs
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

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    private fun start(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }

    /** The rows a query gives once the app's IO work has stored them (or none after 3 s). */
    private fun rows(sql: String): List<String> {
        val db = GlobalContext.get().get<PointsDatabase>().openHelper.writableDatabase
        var found = emptyList<String>()
        for (attempt in 1..30) {
            idle()
            found = db.query(sql).use { c -> List(c.count) { c.moveToPosition(it); (0 until c.columnCount).joinToString(" ") { i -> c.getString(i) } } }
            if (found.isNotEmpty()) break
            Thread.sleep(100)
        }
        return found
    }

    @Test
    fun aPointLinkAtTheStartStoresThePoint() {
        start(link("dapdrift://share/point?lat=61.7849&lng=34.3469&title=Pier%201"))
        assertEquals(listOf("Pier 1 61.7849 34.3469"), rows("SELECT name, latitude, longitude FROM points"))
    }

    @Test
    fun aPointLinkOutOfRangeStoresNothing() {
        start(link("dapdrift://share/point?lat=95.1&lng=34.3469&title=Pier"))
        assertEquals(emptyList<String>(), rows("SELECT name FROM points"))
    }

    @Test
    fun aSharedRegionsLinkWhileTheAppRunsStoresTheRegion() {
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

    private fun assertNewsShown(activity: MainActivity, id: String) {
        assertEquals(R.id.nav_news_details_fragment, activity.navController.currentDestination?.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_container) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment as NewsDetailsFragment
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
        assertNewsShown(running.get(), "n-18")
    }
}
