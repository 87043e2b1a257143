package ru.obtavia.app

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import app.storage.MapSettings
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import ru.obtavia.R
import ru.obtavia.app.map.MapFragment
import ru.obtavia.app.ui.MainActivity
import java.io.File
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import ru.obtavia.db.points.PointsDatabase
import stubs.keystore.AndroidKeyStoreProvider

/**
 * The app's start under Robolectric, as the manifest declares it: App.onCreate starts Koin with its modules,
 * then the launcher MainActivity reaches resumed with the map as its first screen.
 */
// Native graphics, so that the screenshot of the first screen shows what its views draw.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        // The device's key store, which the app's token storage uses; Robolectric has none. The app's
        // server stand-in (stubs/dap-server) starts before the app, and stops when the run ends.
        @JvmStatic
        @BeforeClass
        fun installTheDeviceKeyStore() { AndroidKeyStoreProvider.install(); StandIns.start("dap-server", 8080) }
    }

    // As Android does for the app's Room databases: their invalidation service binds (Robolectric binds no
    // service by itself).
    @OptIn(ExperimentalRoomApi::class)
    @Before
    fun bindRoomsInvalidationService() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val service = Robolectric.buildService(MultiInstanceInvalidationService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MultiInstanceInvalidationService::class.java), service.onBind(Intent()),
        )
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

        // The seeder runs on the IO dispatcher after the database opens; the bundled palettes are the system
        // Default and a user palette.
        var palettes = 0
        for (attempt in 1..50) {
            db.query("SELECT COUNT(*) FROM palettes").use { it.moveToFirst(); palettes = it.getInt(0) }
            if (palettes > 1) break
            Thread.sleep(100)
        }
        assertEquals(2, palettes)
        db.query("SELECT COUNT(*) FROM base_colors").use { it.moveToFirst(); assertEquals(3, it.getInt(0)) }
    }

    @Test
    fun mainActivityResumesWithTheMapAsItsFirstScreen() {
        // The base map's tile server stand-in (stubs/map-tiles), as the README's start runs it before the app.
        StandIns.start("map-tiles", 8081)
        val app = ApplicationProvider.getApplicationContext<App>()
        println("start: App.onCreate done (${app.javaClass.name})")
        // As Android does before the app runs: the manifest's Firebase provider starts FirebaseApp,
        // and this device has granted the notifications permission.
        Robolectric.buildContentProvider(FirebaseInitProvider::class.java).create("ru.obtavia.firebaseinitprovider")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.create()
        println("start: MainActivity created")
        controller.start()
        println("start: MainActivity started")
        controller.resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        println("start: MainActivity resumed")

        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        // The map is the first screen; on a first run, with no scheme on the device, it offers the demo
        // scheme in a sheet over it.
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_container) as NavHostFragment
        assertTrue(host.childFragmentManager.fragments.any { it is MapFragment && it.isResumed && it.view != null })
        assertEquals(R.id.demoSchemeFragment, activity.navController.currentDestination?.id)
        println("start: the map is shown, with the demo scheme offered")

        val root: View = activity.window.decorView
        val shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        // The map asks for its base layer's tiles as it draws; they load on its own threads.
        for (wait in 1..50) {
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
            )
            root.layout(0, 0, 1080, 1920)
            shot.eraseColor(0)
            root.draw(Canvas(shot))
            if (wait > 5 && StandIns.log("map-tiles").lines().count { it.startsWith("tile ") } >= 12) break
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val file = File("target/first-screen.png")
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: first screen written to ${file.absolutePath} (base tiles asked: ${StandIns.log("map-tiles").lines().count { it.startsWith("tile ") }})")
        assertTrue(file.length() > 0)
    }
}
