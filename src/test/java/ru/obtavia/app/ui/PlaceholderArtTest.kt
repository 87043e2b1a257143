/*
 * Starts the app as a new user and checks that the bottom bar labels its items and that each of
 * its five items has an icon. It then imports three waypoints from a GPX file written to the cache
 * directory and lays the window out at 1080×1920 until three edit buttons exist. The laid-out
 * screen is drawn into a bitmap and saved as target/points-tab.png, and each edit button must read
 * "Edit" and be shown with a width. NATIVE graphics mode makes Robolectric rasterize the drawing,
 * so the saved image shows what was drawn.
 */
package ru.obtavia.app.ui

import ru.obtavia.app.ScreenTest
import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.points.FileResultCallback
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.obtavia.R
import ru.obtavia.app.App
import ru.obtavia.app.ui.fragments.points.PointsFragment
import stubs.keystore.AndroidKeyStoreProvider
import java.io.File

/** The placeholder art a new user sees: the bottom bar's tabs, and words on the buttons that have only art. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class PlaceholderArtTest : ScreenTest() {

    /**
     * A depth-first walk that collects this view and every descendant whose id matches, in child
     * order. A non-matching leaf gives an empty list. For example, a group with id 5 holding a
     * child with id 5 gives both views, the group first.
     */
    private fun View.all(id: Int): List<View> =
        listOfNotNull(takeIf { it.id == id }) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(id) } } ?: emptyList())

    @Test
    fun theTabsShowTheirIconsAndLabelsAndThePointRowsButtonsTheirWords() {
        startTheApp()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        assertEquals(NavigationBarView.LABEL_VISIBILITY_LABELED, bar.labelVisibilityMode)
        assertTrue((0 until bar.menu.size()).all { bar.menu.getItem(it).icon != null })
        assertEquals(5, bar.menu.size())

        // Three points imported from a GPX file chosen on the points tab.
        bar.selectedItemId = R.id.nav_points_fragment
        idle()
        // The idle() before this lets the tab switch's navigation finish, so the primary
        // navigation fragment is the points screen.
        val points = host.childFragmentManager.primaryNavigationFragment as PointsFragment
        val file = File(activity.cacheDir, "three.gpx")
        // Coordinates come from each waypoint's index i. For example, "Dam" (i = 1) gets
        // lat="57.11" lon="33.01", and "Reeds" gets 57.12 and 33.02.
        file.writeText("""<?xml version="1.0" encoding="UTF-8"?><gpx version="1.1" creator="test">""" +
            listOf("Pike pit", "Dam", "Reeds").mapIndexed { i, name -> """<wpt lat="57.1$i" lon="33.0$i"><name>$name</name></wpt>""" }.joinToString("") + "</gpx>")
        // Hands the file's uri straight to the callback with request code 0, as if a file picker
        // had returned it.
        FileResultCallback(points, 0).onActivityResult(Uri.fromFile(file))

        val root = activity.window.decorView
        val shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        // Measure and layout are repeated on every pass so that rows added since the last pass get
        // bounds. The wait ends once three edit buttons are in the tree.
        idleUntil {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            root.all(R.id.btn_edit_point).size == 3
        }
        // Clears the bitmap to transparent before the window is drawn into it.
        shot.eraseColor(0)
        root.draw(Canvas(shot))
        // A relative path under the working directory; outputStream throws if the target directory
        // does not exist.
        File("target/points-tab.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val edits = root.all(R.id.btn_edit_point).map { it as Button }
        assertEquals(listOf("Edit", "Edit", "Edit"), edits.map { it.text.toString() })
        // isShown and a positive width show the buttons were laid out visibly, not only present in
        // the tree.
        assertTrue(edits.all { it.isShown && it.width > 0 })
    }
}
