package ru.obtavia.app.ui

import ru.obtavia.app.ScreenTest
import android.Manifest
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.binding.ColorPickerDialog
import app.databinding.ColorDialogBinding
import app.colormatch.KdTree
import app.colormatch.rgbToLab
import app.palette.ColorPair
import app.palette.RgbLabColor
import app.points2.PaletteRepository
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
import org.robolectric.shadows.ShadowDialog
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

        // The palette list as the spinner opens it: the bundled system palette's change button stays
        // hidden; the user palette's opens the palette dialog.
        idleUntil { sheet.binding.paletteSpinner.adapter.count > 1 }
        assertEquals(View.GONE, paletteRow(sheet, "Default") { idleUntil(done = it) }.findViewById<View>(R.id.paletteChangeButton)!!.visibility)
        paletteRow(sheet, "My palette") { idleUntil(done = it) }.findViewById<View>(R.id.paletteChangeButton)!!.performClick()
        idle()
        val dialog = host.childFragmentManager.fragments.filterIsInstance<PaletteDialog>().single()
        idleUntil { dialog.adapter.itemCount == 3 }
        assertEquals(3, dialog.adapter.itemCount)

        // The deep colour's replacement swatch opens the colour picker, whose wheel picks a colour.
        val picked = pickColour(dialog, 3112911) { idleUntil(done = it) }
        dialog.binding.savePalette.performClick()
        val palettes = GlobalContext.get().get<PaletteRepository>()
        val saved = { runBlocking { palettes.loadPalette("user") }.firstOrNull { it.baseRgb == 3112911 }?.rgb }
        idleUntil { saved() == picked }
        assertEquals(picked, saved())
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

/**
 * The row of the palette named [name] in the drop-down of [sheet]'s palette spinner, which a tap on the spinner opens;
 * [idleUntil] runs the main looper until its argument holds.
 */
internal fun paletteRow(sheet: MapSettingsFragment, name: String, idleUntil: (() -> Boolean) -> Unit): View =
    spinnerRow(sheet.binding.paletteSpinner, name, idleUntil)

/** The row labelled [name] in the drop-down of the map settings' [spinner], which a tap on the spinner opens. */
internal fun spinnerRow(spinner: android.widget.Spinner, name: String, idleUntil: (() -> Boolean) -> Unit): View {
    spinner.performClick()
    val list = shadowOf(spinner.context.applicationContext as android.app.Application).latestPopupWindow.contentView as ListView
    fun row() = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.tv_name_options_item)?.text?.toString() == name }
    idleUntil { row() != null }
    return row()!!
}

/**
 * Taps the replacement swatch of the base colour [base] in [dialog], then (once the colour picker shows the current
 * replacement) the picker's wheel right of its middle, and confirms; returns the colour the picker picked.
 */
internal fun pickColour(dialog: PaletteDialog, base: Int, idleUntil: (() -> Boolean) -> Unit): Int {
    val position = dialog.adapter.currentList.indexOfFirst { (it as ColorPair).defaultColor == base or 0xFF000000.toInt() }
    val current = (dialog.adapter.currentList[position] as ColorPair).replacementColor
    val swatch = { dialog.binding.colorReplacer.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.replacement_color) }
    idleUntil { swatch() != null }
    swatch()!!.performClick()
    val picker = ShadowDialog.getLatestDialog() as ColorPickerDialog
    val binding = picker.binding.value as ColorDialogBinding
    val wheel = binding.colorPicker
    idleUntil { wheel.width > 0 && picker.selectedColor == current }
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, wheel.width * 0.75f, wheel.height * 0.5f, 0))
    }
    idleUntil { picker.selectedColor != current }
    binding.confirmButton.performClick()
    return picker.selectedColor!!
}
