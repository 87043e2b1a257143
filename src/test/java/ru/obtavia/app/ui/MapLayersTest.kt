package ru.obtavia.app.ui

import ru.obtavia.app.startTheDeviceServices
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.map.MapController
import app.models.MapLatLng
import app.models.MapScheme
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import app.map.OsmMapView
import mbtiles.MbTilesSource
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.abs
import ru.obtavia.R
import ru.obtavia.app.App
import ru.obtavia.app.StandIns
import ru.obtavia.app.map.MapFragment
import ru.obtavia.app.map.dialogs.MapSettingsFragment
import ru.obtavia.app.map.dialogs.PaletteDialog
import ru.obtavia.app.ui.fragments.obroro.ObroRoFragment
import stubs.keystore.AndroidKeyStoreProvider

/**
 * The map's layers as the app draws them under Robolectric: the base layer's tiles from the tile server
 * the setting names (the stand-in stubs/map-tiles here), and a scheme imported on the schemes tab over it,
 * recoloured by the palette saved in the palette dialog.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MapLayersTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun installTheDeviceKeyStore() = AndroidKeyStoreProvider.install()

        // The base depth colours; the bundled Default palette shows shallow as 0xD8EFFF and
        // middle as 0x8CC7F0.
        const val SHALLOW = 0xC6E8FF
        const val MIDDLE = 0x7FBEEF
        const val DEEP = 0x2F7FCF
    }

    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    @Before
    fun startLikeTheDevice() {
        StandIns.start("map-tiles", 8081)
        val app = ApplicationProvider.getApplicationContext<App>()
        startTheDeviceServices(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_container) as NavHostFragment
        host.navController.popBackStack(R.id.mapFragment, false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun stopTheApp() = stopKoin()

    private fun tab(id: Int) {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = id
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun map() = host.childFragmentManager.primaryNavigationFragment as MapFragment

    /** Draws the screen as a phone of 1080 x 1920 px would show it; written to target/[name] when given. */
    private fun screen(name: String? = null): Bitmap {
        val root: View = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        if (name != null) File("target/$name").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return shot
    }

    /** How many pixels of [shot] are [rgb], give or take 2 on each channel. */
    private fun count(shot: Bitmap, rgb: Int): Int {
        val pixels = IntArray(shot.width * shot.height).also { shot.getPixels(it, 0, shot.width, 0, 0, shot.width, shot.height) }
        return pixels.count { p -> listOf(16, 8, 0).all { abs((p shr it and 0xFF) - (rgb shr it and 0xFF)) <= 2 } }
    }

    /**
     * Draws the screen again and again (the tiles load on osmdroid's threads) until [rgb] shows and the
     * scheme, which covers the world, hides the base layer (the stand-in's plain 0x96AA8C) everywhere.
     */
    private fun screenShowing(rgb: Int, name: String? = null): Bitmap {
        var shot = screen()
        idleTheMainLooperUntil(30) { shot = screen(); count(shot, rgb) > 10_000 && count(shot, 0x96AA8C) == 0 }
        return if (name != null) screen(name) else shot
    }

    /** A scheme file: one stored tile (zoom 0) in three bands of the depth colours, which the map scales up. */
    private fun schemeFile(): Uri {
        val colours = intArrayOf(SHALLOW, MIDDLE, DEEP).map { it or 0xFF000000.toInt() }
        val tile = Bitmap.createBitmap(IntArray(256 * 256) { colours[it / 256 * 3 / 256] }, 256, 256, Bitmap.Config.ARGB_8888)
        val png = ByteArrayOutputStream().also { tile.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val file = File(activity.cacheDir, "bands.mbtiles").apply { delete() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE metadata (name TEXT, value TEXT)")
            it.execSQL("INSERT INTO metadata VALUES ('bounds', '-180,-85,180,85')")
            it.execSQL("CREATE TABLE tiles (zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB)")
            it.execSQL("INSERT INTO tiles VALUES (0, 0, 0, ?)", arrayOf(png))
        }
        return Uri.fromFile(file)
    }

    @Test
    fun anImportedSchemeShowsOverTheBaseLayerAndTakesTheSavedPalette() {
        // The schemes tab's add button asks for a file; the chosen one is imported.
        tab(R.id.nav_schemes)
        val schemes = host.childFragmentManager.primaryNavigationFragment as ObroRoFragment
        schemes.binding.btnAddScheme.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(schemeFile()))
        idleTheMainLooperUntil { schemes.binding.rvSchemes.adapter!!.itemCount > 0 }

        tab(R.id.nav_map)
        // Where the shallow band meets the middle one, at the map's widest view.
        (map().mapView as MapController<*>).moveCamera(MapLatLng(51.3, 0.0), 5, null, false)
        val before = screenShowing(0xD8EFFF, "map-scheme-before-palette.png")
        assertTrue(count(before, 0x8CC7F0) > 10_000)
        val schemeFiles = OsmMapView::class.java.getDeclaredField("byteArrayTiles").apply { isAccessible = true }
        val first = (schemeFiles.get(map().mapView) as List<*>).single() as MbTilesSource

        // The map settings' palette list: the user palette's change button opens the palette dialog, where
        // shallow water takes a colour picked on the colour picker; saved, the palette's row picks it for the map.
        host.navController.navigate(R.id.action_mapFragment_to_mapSettingsFragment, bundleOf())
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.childFragmentManager.fragments.filterIsInstance<MapSettingsFragment>().single()
        idleTheMainLooperUntil { sheet.binding.paletteSpinner.adapter.count > 1 }
        paletteRow(sheet, "My palette") { idleTheMainLooperUntil(done = it) }.findViewById<View>(R.id.paletteChangeButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.childFragmentManager.fragments.filterIsInstance<PaletteDialog>().single()
        idleTheMainLooperUntil { dialog.adapter.itemCount == 3 }
        val picked = pickColour(dialog, SHALLOW) { idleTheMainLooperUntil(done = it) } and 0xFFFFFF
        dialog.binding.savePalette.performClick()
        idleTheMainLooperUntil { host.childFragmentManager.fragments.none { it is PaletteDialog } }
        val row = paletteRow(sheet, "My palette") { idleTheMainLooperUntil(done = it) }
        (row.parent as ListView).let { it.performItemClick(row, it.getPositionForView(row), 0) }
        shadowOf(Looper.getMainLooper()).idle()
        host.navController.popBackStack(R.id.mapFragment, false)

        // The user palette keeps the middle depth colour as it is.
        val after = screenShowing(picked, "map-scheme-after-palette.png")
        assertEquals(0, count(after, 0xD8EFFF))
        assertTrue(count(after, MIDDLE) > 10_000)
        // The scheme file of the layer the new palette replaced is closed.
        assertFalse(first.database.isOpen)
    }

    @Test
    fun switchingTheBaseLayerInTheMapSettingsAsksForTheOtherLayersTiles() {
        // The default base layer (Google hybrid) comes from the stand-in, in its plain colour.
        var hybrid = screen()
        idleTheMainLooperUntil(30) { hybrid = screen(); count(hybrid, 0x96AA8C) > 10_000 }
        assertTrue(count(hybrid, 0x96AA8C) > 10_000)
        assertTrue(StandIns.log("map-tiles").contains("tile googlehybrid /googlehybrid/"))

        host.navController.navigate(R.id.action_mapFragment_to_mapSettingsFragment, bundleOf())
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.childFragmentManager.fragments.filterIsInstance<MapSettingsFragment>().single()
        sheet.binding.mapSchemeSpinner.setSelection(MapScheme.GoogleSat.ordinal)
        sheet.binding.scaleGridSwitch.isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        host.navController.popBackStack(R.id.mapFragment, false)
        shadowOf(Looper.getMainLooper()).idle()

        // Satellite tiles in their own colour, none of the hybrid's left; the scale grid lies over them.
        var shot = screen()
        idleTheMainLooperUntil(30) { shot = screen(); count(shot, 0x5A6E50) > 100_000 && count(shot, 0x96AA8C) == 0 }
        screen("map-base-layer-switched.png")
        assertEquals(0, count(shot, 0x96AA8C))
        assertTrue(StandIns.log("map-tiles").contains("tile googlesat /googlesat/"))
        assertTrue(map().binding.mapUIWidget.binding.scaleGridWidget.isShown)
    }
}

/**
 * Runs the main looper until [done] or [seconds] of the wall clock pass, for the map tests that start the app
 * themselves (MapLayersTest, MapControlsTest).
 */
internal fun idleTheMainLooperUntil(seconds: Int = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
}
