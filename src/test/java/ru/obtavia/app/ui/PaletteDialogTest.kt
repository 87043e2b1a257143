package ru.obtavia.app.ui

import ru.obtavia.app.ScreenTest
import android.Manifest
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.callbacks.CallbackDispatcher
import app.colormatch.KdTree
import app.colormatch.rgbToLab
import app.palette.ColorPair
import app.palette.Palette
import app.palette.RgbLabColor
import app.points2.PaletteRepository
import app.ui.adapter.PaletteSpinnerAdapter
import kotlinx.coroutines.runBlocking
import mbtiles.MbTilesSource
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
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.abs
import app.models.MapScheme
import ru.obtavia.R
import ru.obtavia.app.App
import ru.obtavia.app.map.dialogs.MapSettingsFragment
import ru.obtavia.app.map.dialogs.PaletteDialog
import stubs.keystore.AndroidKeyStoreProvider

/** The depth palette dialog, opened from the map settings sheet as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class PaletteDialogTest : ScreenTest() {

    @Test
    fun theDialogShowsTheBundledColoursAndSavesAChosenReplacement() {
        startTheApp()
        host.navController.popBackStack(R.id.mapFragment, false)
        host.navController.navigate(R.id.action_mapFragment_to_mapSettingsFragment, bundleOf())
        // The stored map type (read on another thread) is selected before the sheet's first frame, which would
        // otherwise report the spinner's first type, a paid one, as picked and open the paywall.
        fun shown() = host.childFragmentManager.fragments.filterIsInstance<MapSettingsFragment>().singleOrNull()
        idleWithoutFrames { shown()?.binding?.mapSchemeSpinner?.selectedItemPosition == MapScheme.GoogleHybrid.ordinal }
        idle()
        val sheet = shown()!!

        // The palette list as the spinner opens it: the bundled palette's row shows its name, and
        // its edit button stays hidden (a system palette).
        val spinner = sheet.binding.paletteSpinner.adapter as PaletteSpinnerAdapter
        idleUntil { spinner.count > 0 }
        val row = spinner.getDropDownView(0, null, sheet.binding.paletteSpinner)!!
        assertEquals("Default", row.findViewById<TextView>(R.id.tv_name_options_item)!!.text.toString())
        assertEquals(View.GONE, row.findViewById<View>(R.id.paletteChangeButton)!!.visibility)

        // The palette row's edit button calls the spinner adapter's callback with its palette.
        spinner.paletteSource(Palette("default", "Default", isSystem = true, isFree = true))
        idle()
        val dialog = host.childFragmentManager.fragments.filterIsInstance<PaletteDialog>().single()
        idleUntil { dialog.adapter.itemCount == 3 }
        assertEquals(3, dialog.adapter.itemCount)
        val deep = dialog.adapter.currentList.map { it as ColorPair }.single { it.defaultColor == 13035775 or 0xFF000000.toInt() }

        // What the colour picker calls with the picked colour, then the save button.
        CallbackDispatcher(6, dialog, deep).invoke(0xFF112233.toInt())
        dialog.binding.savePalette.performClick()
        val palettes = GlobalContext.get().get<PaletteRepository>()
        val saved = { runBlocking { palettes.loadPalette("default") }.firstOrNull { it.baseRgb == 13035775 }?.rgb }
        idleUntil { saved() == 0xFF112233.toInt() }
        assertEquals(0xFF112233.toInt(), saved())
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun aTileRecoloursTheReplacedDepthColourAndKeepsTheOthers() {
        // An unencrypted scheme file: its tiles table only tells the zoom range.
        val file = File(app.cacheDir, "scheme.mbtiles").apply { delete() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE metadata (name TEXT, value TEXT)")
            it.execSQL("CREATE TABLE tiles (zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB)")
        }
        // The bundled depth colours as the map's tree holds them; the shallow one is replaced.
        val shallow = 13035775
        val deep = 3112911
        val tree = KdTree(listOf(shallow, deep).map { Pair(it.rgbToLab(), RgbLabColor(it, it.rgbToLab())) })
        val chosen = 0x112233
        val replacements = mapOf(shallow to chosen.rgbToLab())
        val source = MbTilesSource(file, null, 256, 0f, replacements, tree)

        val tile = Bitmap.createBitmap(intArrayOf(Color.BLACK, shallow or 0xFF000000.toInt(), deep or 0xFF000000.toInt(), 0), 2, 2, Bitmap.Config.ARGB_8888)
        val png = ByteArrayOutputStream().also { tile.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val out = source.processTile(png, replacements, tree)
        val pixels = IntArray(4).also { out.getPixels(it, 0, 2, 0, 0, 2, 2) }

        assertEquals(Color.BLACK, pixels[0])
        val recoloured = pixels[1]
        assertTrue(Integer.toHexString(recoloured), listOf(16, 8, 0).all { abs((recoloured shr it and 0xFF) - (chosen shr it and 0xFF)) <= 1 })
        assertEquals(deep or 0xFF000000.toInt(), pixels[2])
        assertEquals(0, pixels[3])
    }
}
