package ru.obtavia.app

import app.storage.MapSettings
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import ru.obtavia.db.points.PointsDatabase
import stubs.keystore.AndroidKeyStoreProvider

/** The app's start under Robolectric, as the manifest declares it: App.onCreate starts Koin with its modules. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        // The device's key store, which the app's token storage uses; Robolectric has none.
        @JvmStatic
        @BeforeClass
        fun installTheDeviceKeyStore() = AndroidKeyStoreProvider.install()
    }

    // Each test gets a new App, whose onCreate starts Koin again.
    @After
    fun stopTheApp() = stopKoin()

    @Test
    fun appStartsKoinWithTheSettingsItInjects() {
        val app = ApplicationProvider.getApplicationContext<App>()
        println("start: App.onCreate done (${app.javaClass.name})")

        val koin = GlobalContext.get()
        assertTrue(koin.get<CoroutineScope>() === koin.get<CoroutineScope>())
        val settings = koin.get<MapSettings>()
        settings.getPrefs().edit().putInt("key_app_version", 7).commit()
        assertEquals(7, koin.get<MapSettings>().getPrefs().getInt("key_app_version", 0))
    }

    @Test
    fun thePointsDatabaseSeedsTheBundledPalettesWhenItOpens() {
        ApplicationProvider.getApplicationContext<App>()
        val db = GlobalContext.get().get<PointsDatabase>().openHelper.writableDatabase

        // The seeder runs on the IO dispatcher after the database opens.
        var palettes = 0
        for (attempt in 1..50) {
            db.query("SELECT COUNT(*) FROM palettes").use { it.moveToFirst(); palettes = it.getInt(0) }
            if (palettes > 0) break
            Thread.sleep(100)
        }
        assertEquals(1, palettes)
        db.query("SELECT COUNT(*) FROM base_colors").use { it.moveToFirst(); assertEquals(3, it.getInt(0)) }
    }
}
