/*
 * Walks through the main screen's bottom-navigation tabs (schemes, points, tracks and settings)
 * under Robolectric. Each test starts the app, selects a tab with openTab and acts on the shown
 * fragment's views and binding. Data goes in first through the app's Koin-held stores: points,
 * folders, tracks and the backup status. Results are read back from adapters, views and stores,
 * mostly through idleUntil conditions, since the lists load on the IO dispatcher. Helpers import
 * scheme files through the add button's activity result, pick days in the Material date picker and
 * store a failed restore to raise the backup warning.
 */
package ru.obtavia.app.ui

import ru.obtavia.app.ScreenTest
import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import app.models.UserScheme
import app.points.ui.PointAdapter
import app.ui.helpers.ViewUtils
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.TimeZone
import app.obroro.SchemeDragCallback
import app.operations.OperationViewHolder
import java.io.File
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.models.Folder
import app.models.Track
import app.points2.PointsRepository
import app.points2.createOrUpdateAll
import app.network.LocalRepositoryHelper
import app.network.PointRepository
import app.network.PreferencesStore
import app.backup.BackupOperationStatus
import app.backup.BackupOperationType
import app.models.BackupNotFound
import ru.obtavia.app.ui.fragments.backup.BackupFragment
import app.tracks.TrackAdapter
import app.tracks.TracksActionClickListener
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.koin.core.context.GlobalContext
import ru.obtavia.domain.models.Point
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import ru.obtavia.R
import com.google.android.material.R as MaterialR
import ru.obtavia.app.App
import ru.obtavia.app.ui.fragments.obroro.ObroRoFragment
import ru.obtavia.app.ui.fragments.points.PointsFragment
import ru.obtavia.app.ui.fragments.point.PointFragment
import app.map.overlay2.MapColor
import ru.obtavia.app.ui.fragments.settings.SettingsFragment
import ru.obtavia.app.ui.fragments.tracks.TracksFragment
import stubs.keystore.AndroidKeyStoreProvider

/** The main screen's tabs, as the bottom navigation opens them from the map. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTabsTest : ScreenTest() {

    /** Starts the launcher, taps the tab and returns the screen it shows. */
    private fun openTab(tab: Int): Fragment {
        startTheApp()
        // Setting selectedItemId works like tapping the tab; !! fails if the bar or the shown
        // screen is missing.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = tab
        idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Text measured as drawn.
    @Config(qualifiers = "w360dp-h800dp") // A phone's width.
    fun theSchemesTabShowsTheSchemesOnTheDevice() {
        val screen = openTab(R.id.nav_schemes)
        // isResumed shows the tab's screen reached the resumed state, not only that it was
        // created.
        assertTrue(screen is ObroRoFragment && screen.isResumed)
        importTwoSchemes(screen as ObroRoFragment)
        assertTheRowsShowTheirSchemesWhole(screen)
    }

    /** Imports two scheme files, one after the other, through the tab's add button. */
    private fun importTwoSchemes(screen: ObroRoFragment) {
        for (count in 1..2) {
            // A leftover file from an earlier run is deleted first. The scheme file is then a
            // fresh SQLite database holding only an empty metadata table.
            val file = File(app.cacheDir, "scheme$count.mbtiles").apply { delete() }
            SQLiteDatabase.openOrCreateDatabase(file, null).use { it.execSQL("CREATE TABLE metadata (name TEXT, value TEXT)") }
            screen.binding.btnAddScheme.performClick()
            // The add button's request is read back from the shadow and answered with RESULT_OK
            // and the file's Uri, as a picker would.
            val request = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            // The file is copied and stored on the IO dispatcher: a busy machine gets a generous bound.
            idleUntil(30_000) { screen.schemesAdapter.currentList.count { it is UserScheme } == count }
        }
    }

    /** The list shows its header and each scheme's row whole, each row its scheme's name and water on a line or two each. */
    private fun assertTheRowsShowTheirSchemesWhole(screen: ObroRoFragment) {
        val list = screen.binding.rvSchemes
        val items = screen.schemesAdapter.currentList
        // These are the adapter positions holding imported schemes; the other positions hold the
        // list's other rows, such as its header.
        val rows = items.indices.filter { items[it] is UserScheme }
        // Heights are checked only once the first holder exists and no layout is pending.
        idleUntil { list.findViewHolderForAdapterPosition(0) != null && !list.isLayoutRequested }
        // Every position from 0 through the last scheme row is checked, so the rows above the
        // schemes must also be seen whole.
        for (position in 0..rows.last()) {
            val row = list.findViewHolderForAdapterPosition(position)?.itemView
            assertTrue("row $position of ${list.height} px: ${row?.height} px", row != null && seenWhole(row))
        }
        for (position in rows) {
            // The cast fails if a scheme row is bound to a holder of another type.
            val binding = (list.findViewHolderForAdapterPosition(position) as OperationViewHolder).binding
            assertEquals((items[position] as UserScheme).title, binding.nameText.text.toString())
            // Every imported scheme shows the user_scheme string as its info text.
            assertEquals(app.getString(R.string.user_scheme), binding.infoText.text.toString())
            for (text in listOf(binding.nameText, binding.infoText)) {
                // Each text must be seen whole and wrap to at most two lines.
                assertTrue("${text.text}: ${text.width} px, ${text.lineCount} lines", seenWhole(text) && text.lineCount in 1..2)
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Text measured as drawn, in the default width.
    @Config(qualifiers = "h1000dp") // A tall screen: both imported rows are laid out below the tab's other rows.
    fun theSchemesTabKeepsTheOrderItsSchemesAreDraggedTo() {
        val screen = openTab(R.id.nav_schemes) as ObroRoFragment
        importTwoSchemes(screen)
        assertTheRowsShowTheirSchemesWhole(screen)
        // names() re-reads the adapter's current list on each call.
        fun names() = screen.schemesAdapter.currentList.filterIsInstance<UserScheme>().map { it.title }
        val imported = names()

        // The second row is dragged above the first by its handle and dropped.
        val rows = screen.binding.rvSchemes
        // The positions are taken once, after the import, and used for the drag below.
        val positions = screen.schemesAdapter.currentList.indices.filter { screen.schemesAdapter.currentList[it] is UserScheme }
        idleUntil { positions.all { rows.findViewHolderForAdapterPosition(it) != null } }
        val dragged = rows.findViewHolderForAdapterPosition(positions[1])!!
        val drag = SchemeDragCallback(screen)
        // onMove is called directly, as ItemTouchHelper would during a drag, moving the second
        // scheme's holder onto the first's; it must report the move as accepted.
        assertTrue(drag.onMove(rows, dragged, rows.findViewHolderForAdapterPosition(positions[0])!!))
        // clearView ends the drag, as ItemTouchHelper does when the row is dropped.
        drag.clearView(rows, dragged)
        // The list comes back from the stored sort.
        idleUntil(30_000) { names() == imported.reversed() }
        // With two schemes, one swap reverses their order.
        assertEquals(imported.reversed(), names())
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // The texts measured as drawn.
    fun thePointsTabShowsTheStoredPoints() {
        storeTheFolder("Zander drop-offs below Konakovo bridge")
        // The point's folder "folder-1" is the id storeTheFolder writes. Its "GREEN" and "ROCK"
        // are the values checked later on the point's form.
        storeThePoints(Point("point-1", 33.05, 57.12, "Pike pit", "", "GREEN", "ROCK", Date(0), "folder-1", true, null))
        val screen = openTab(R.id.nav_points_fragment)
        assertTrue(screen is PointsFragment && screen.isResumed)
        // The list loads on the IO dispatcher; its row shows the point's name.
        var shown = false
        // There are at most 50 rounds of 100 ms, about 5 s.
        for (attempt in 1..50) {
            idle()
            // findViewsWithText searches the whole view tree of the screen for the name.
            shown = ArrayList<View>().also { screen.requireView().findViewsWithText(it, "Pike pit", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
            if (shown) break
            Thread.sleep(100)
        }
        assertTrue(shown)
        // At a phone's width the row's long folder name ends before its Edit button, in an ellipsis.
        val list = (screen as PointsFragment).binding.pointsRecycler
        // The first row's folder text must be set and laid out before its bounds are compared.
        idleUntil { list.getChildAt(0)?.findViewById<TextView>(R.id.tv_point_folder)?.let { it.text.isNotEmpty() && !it.isLayoutRequested } == true }
        val folder = list.getChildAt(0).findViewById<TextView>(R.id.tv_point_folder)!!
        val edit = list.getChildAt(0).findViewById<View>(R.id.btn_edit_point)!!
        assertTrue("${folder.right} past ${edit.left}", folder.right <= edit.left && folder.layout.getEllipsisCount(0) > 0)
        // Its Edit opens the point's screen with its own icon and colour checked and its creation date shown.
        edit.performClick(); idle()
        val form = shown<PointFragment>().binding
        idleUntil { form.pointNameInput.text.toString() == "Pike pit" }
        // The colour check compares checkedChipId with MapColor.GREEN's ordinal, so the colour
        // chips' ids must be the colours' ordinals.
        assertEquals(listOf("ROCK", MapColor.GREEN.ordinal, ViewUtils.formatLongDate(Date(0))),
            listOf(form.cgIconPicker.checkedIcon.name, form.cgIconColorPicker.checkedChipId, form.tvPointCreationDate.text.toString()))
    }

    /** Stores the folder "folder-1" under [name]. */
    private fun storeTheFolder(name: String) = runBlocking {
        ApplicationProvider.getApplicationContext<App>()
        // The folder id "folder-1" matches the folder field of the points that refer to it.
        GlobalContext.get().get<PointsRepository>().database.getFolderDao().createOrUpdateAll(listOf(Folder("folder-1", name, "FISH", true, "BLUE")))
    }

    private fun storeThePoints(vararg points: Point) = runBlocking {
        ApplicationProvider.getApplicationContext<App>()
        // The points are saved one at a time, in argument order.
        points.forEach { GlobalContext.get().get<PointRepository>().savePoint(it) }
    }

    @Test
    fun byDistanceOrdersThePointsNearestToTheLocationFixFirst() {
        // Fine location is granted so the distance sort can get fixes.
        shadowOf(ApplicationProvider.getApplicationContext<App>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        storeThePoints(
            Point("point-1", 33.90, 57.90, "Far reach", "", "#ff0000", "fish", Date(0), null, true, null),
            Point("point-2", 33.05, 57.12, "Pike pit", "", "#ff0000", "fish", Date(1), null, true, null),
            Point("point-3", 33.30, 57.40, "Dam", "", "#ff0000", "fish", Date(2), null, true, null),
        )
        val screen = openTab(R.id.nav_points_fragment) as PointsFragment
        // performIdentifierAction runs the menu item as if it were tapped.
        screen.binding.toolbar.menu.performIdentifierAction(R.id.item_sort_distance, 0)
        // The device's fixes, at the pike pit, until the list is ordered.
        val locations = shadowOf(activity.getSystemService(LocationManager::class.java))
        // The fix lies at the pike pit's coordinates and carries the current time.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 57.12; longitude = 33.05; time = System.currentTimeMillis() }
        val names = { (screen.binding.pointsRecycler.adapter as PointAdapter).currentList.map { it.point.name } }
        // The fix is sent again on every round, so one is there whenever the screen starts
        // listening. Pike pit is at distance 0, and Dam at 57.40, 33.30 is nearer than Far reach
        // at 57.90, 33.90.
        idleUntil { locations.simulateLocation(fix); names() == listOf("Pike pit", "Dam", "Far reach") }
        assertEquals(listOf("Pike pit", "Dam", "Far reach"), names())
    }

    @Test
    fun aPointSearchThatFindsNothingSaysSoAndTheQuerysChipClearsIt() {
        storeThePoints(Point("point-1", 33.05, 57.12, "Pike pit", "", "#ff0000", "fish", Date(0), null, true, null))
        val screen = openTab(R.id.nav_points_fragment) as PointsFragment
        val binding = screen.binding
        val count = { binding.countView.text.toString() }
        // The count text is the points_count_value string for one point.
        idleUntil { count() == screen.getString(R.string.points_count_value, 1) }
        assertEquals(screen.getString(R.string.points_count_value, 1), count())
        // No folders: their heading hides; no date range: its chip reads all time.
        assertEquals(View.GONE, binding.footerView.visibility)
        assertEquals(screen.getString(R.string.all_time), (binding.dateFilterBinding.secondView as TextView).text.toString())
        assertEquals(View.GONE, (binding.dateFilterBinding.firstView as View).visibility)
        (binding.searchButtonBar.firstView as View).performClick()
        (binding.searchBar.firstView as EditText).setText("zander")
        // "zander" matches no stored point, so the count drops to 0 and the hint shows.
        idleUntil { binding.hintView.visibility == View.VISIBLE && count() == screen.getString(R.string.points_count_value, 0) }
        assertEquals(View.VISIBLE, binding.hintView.visibility)
        assertEquals(View.VISIBLE, binding.searchFilterBinding.root.visibility)
        // The query's chip shows the query text.
        assertEquals("zander", (binding.searchFilterBinding.secondView as TextView).text.toString())
        // The query chip's clear button lists every point again and closes the search.
        (binding.searchFilterBinding.firstView as View).performClick()
        idleUntil { count() == screen.getString(R.string.points_count_value, 1) }
        assertEquals(screen.getString(R.string.points_count_value, 1), count())
        assertEquals(View.GONE, binding.hintView.visibility)
        assertEquals(View.GONE, binding.searchFilterBinding.root.visibility)
        // Clearing also empties the search field and hides the search bar.
        assertEquals("", (binding.searchBar.firstView as EditText).text.toString())
        assertEquals(View.GONE, binding.searchBar.root.visibility)
    }

    @Test
    fun aTappedFolderTitlesItsPointsAndTheBackButtonListsEveryPoint() {
        storeTheFolder("Pits")
        storeThePoints(
            Point("point-1", 33.05, 57.12, "Pike pit", "", "#ff0000", "fish", Date(0), "folder-1", true, null),
            Point("point-2", 33.06, 57.13, "Shoal", "", "#00ff00", "fish", Date(0), null, true, null),
        )
        val screen = openTab(R.id.nav_points_fragment) as PointsFragment
        val binding = screen.binding
        val points = { binding.pointsRecycler.adapter!!.itemCount }
        // The test waits for the one stored folder's row and both points before tapping.
        idleUntil { binding.foldersRecycler.childCount == 1 && points() == 2 }
        assertEquals(View.VISIBLE, binding.footerView.visibility)
        binding.foldersRecycler.getChildAt(0).performClick()
        // Only the point in folder-1 stays listed, and the back button shows.
        idleUntil { points() == 1 && binding.folderBackButton.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.points_in_folder), binding.titleView.text.toString())
        assertEquals(View.VISIBLE, binding.folderBackButton.visibility)
        binding.folderBackButton.performClick()
        idleUntil { points() == 2 }
        assertEquals(2, points())
        assertEquals(screen.getString(R.string.points), binding.titleView.text.toString())
        assertEquals(View.GONE, binding.folderBackButton.visibility)
    }

    @Test
    fun theDateChipsDialogListsThePointsOfThePickedDayAndItsResetListsEveryPoint() {
        // A point made today and one made forty days before, outside the day picked.
        val today = Date()
        storeThePoints(
            Point("point-1", 33.05, 57.12, "Pike pit", "", "#ff0000", "fish", today, null, true, null),
            Point("point-2", 33.06, 57.13, "Shoal", "", "#00ff00", "fish", Date(today.time - 40 * 86_400_000L), null, true, null),
        )
        val screen = openTab(R.id.nav_points_fragment) as PointsFragment
        val binding = screen.binding
        val count = { binding.countView.text.toString() }
        val chip = { (binding.dateFilterBinding.secondView as TextView).text.toString() }
        idleUntil { count() == screen.getString(R.string.points_count_value, 2) }
        // The date chip opens the dialog; its start and its end are picked as today in the date picker.
        binding.dateFilterBinding.root.performClick()
        idle()
        // The dialog and its date fields are read from listStateHolder and searchStateHolder as
        // they stand.
        val dialog = screen.listStateHolder.value
        val fields = screen.searchStateHolder.value
        assertTrue(dialog.isShowing)
        val day = ViewUtils.formatLongDate(today)
        // Start and end are both today, so the range spans a single day.
        pickInTheDatePicker(fields.tvStartDate, today)
        idleUntil { fields.tvStartDate.text.toString() == day }
        pickInTheDatePicker(fields.tvEndDate, today)
        fields.btnShow.performClick()
        idleUntil { count() == screen.getString(R.string.points_count_value, 1) && !dialog.isShowing }
        assertEquals(screen.getString(R.string.points_count_value, 1), count())
        assertEquals(listOf("Pike pit"), (binding.pointsRecycler.adapter as PointAdapter).currentList.map { it.point.name })
        // The chip shows the date_filter string with the same day as start and end.
        assertEquals(screen.getString(R.string.date_filter, day, day), chip())
        assertFalse(dialog.isShowing)
        // The dialog's reset lists every point again.
        binding.dateFilterBinding.root.performClick()
        idle()
        // btnUndo on the reopened dialog clears the range and closes the dialog.
        fields.btnUndo.performClick()
        idleUntil { count() == screen.getString(R.string.points_count_value, 2) }
        assertEquals(screen.getString(R.string.points_count_value, 2), count())
        assertEquals(screen.getString(R.string.all_time), chip())
        assertFalse(dialog.isShowing)
    }

    /** Taps [field], taps [date]'s day in the date picker it opens (a day of the month it opens on), then its OK. */
    private fun pickInTheDatePicker(field: View, date: Date) {
        field.performClick()
        // The picker is looked up by its "datePicker" tag on each call; it reads null once the
        // picker is dismissed.
        val picker = { activity.supportFragmentManager.findFragmentByTag("datePicker") as MaterialDatePicker<*>? }
        // The picker's days are midnights UTC.
        val here = Calendar.getInstance().apply { time = date }
        // This is UTC midnight of the local calendar day of date, the value the picker's day cells
        // hold.
        val dayUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(here.get(Calendar.YEAR), here.get(Calendar.MONTH), here.get(Calendar.DAY_OF_MONTH))
        }.timeInMillis
        // Several month grids may be laid out, so the picker's view tree is searched for the grid
        // whose adapter holds the day.
        val grids = { picker()?.view?.let { views(it) }.orEmpty().filterIsInstance<GridView>().filter { it.id == MaterialR.id.month_grid } }
        val position = { grid: GridView -> (0 until grid.adapter.count).firstOrNull { grid.adapter.getItem(it) == dayUtc } }
        idleUntil { grids().any { position(it) != null } }
        val grid = grids().first { position(it) != null }
        // The click goes through the grid at the day's position, as a tap on that cell would.
        grid.performItemClick(null, position(grid)!!, 0)
        picker()!!.requireView().findViewById<View>(MaterialR.id.confirm_button)!!.performClick()
        // The picker must be gone before the next field is tapped.
        idleUntil { picker() == null }
    }

    @Test
    fun aSortOrderPickedInTheToolbarsMenuIsCheckedThereAndOrdersTheList() {
        storeThePoints(
            Point("point-1", 33.05, 57.12, "Shoal", "", "#00ff00", "fish", Date(0), null, true, null),
            Point("point-2", 33.06, 57.13, "Pike pit", "", "#ff0000", "fish", Date(60_000), null, true, null),
        )
        val screen = openTab(R.id.nav_points_fragment) as PointsFragment
        val menu = { screen.binding.toolbar.menu }
        // A menu item's icon is identified by the drawable resource it was created from: ic_check
        // marks the chosen order and ic_check_transparent the others.
        val icon = { item: Int -> shadowOf(menu().findItem(item).icon).createdFromResId }
        val names = { (screen.binding.pointsRecycler.adapter as PointAdapter).currentList.map { it.point.name } }
        idleUntil { names() == listOf("Shoal", "Pike pit") }
        assertEquals(R.drawable.ic_check, icon(R.id.item_sort_date))
        // The menu's name order is tapped: its check moves there and the list follows it.
        assertTrue(menu().performIdentifierAction(R.id.item_sort_name, 0))
        idleUntil { icon(R.id.item_sort_name) == R.drawable.ic_check && names() == listOf("Pike pit", "Shoal") }
        assertEquals(R.drawable.ic_check, icon(R.id.item_sort_name))
        assertEquals(R.drawable.ic_check_transparent, icon(R.id.item_sort_date))
        assertEquals(listOf("Pike pit", "Shoal"), names())
    }

    @Test
    fun aTrackSortOrderPickedInTheToolbarsMenuIsCheckedThere() {
        val screen = openTab(R.id.nav_tracks_fragment) as TracksFragment
        val menu = { screen.binding.toolbar.menu }
        val icon = { item: Int -> shadowOf(menu().findItem(item).icon).createdFromResId }
        // The date order is checked by default.
        assertEquals(R.drawable.ic_check, icon(R.id.item_tracks_sort_date))
        assertTrue(menu().performIdentifierAction(R.id.item_tracks_sort_name, 0))
        idleUntil { icon(R.id.item_tracks_sort_name) == R.drawable.ic_check }
        assertEquals(R.drawable.ic_check, icon(R.id.item_tracks_sort_name))
        assertEquals(R.drawable.ic_check_transparent, icon(R.id.item_tracks_sort_date))
    }

    @Test
    fun theTracksTabShowsTheTracks() {
        val screen = openTab(R.id.nav_tracks_fragment)
        assertTrue(screen is TracksFragment && screen.isResumed)
    }

    @Test
    fun aTrackSearchThatFindsNothingSaysSoAndClosingTheSearchListsEveryTrack() {
        ApplicationProvider.getApplicationContext<App>()
        runBlocking {
            GlobalContext.get().get<LocalRepositoryHelper>()
                .clearPending(Track("track-1", Date(0), "Morning run", "#0000ff", true, false, 1200f, 5f, 3f, 600_000L))
        }
        val screen = openTab(R.id.nav_tracks_fragment) as TracksFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val notFound = screen.requireView().findViewById<View>(R.id.tv_tracks_not_found)!!
        idleUntil { list.adapter!!.itemCount == 1 }
        // The fab opens the search field.
        screen.binding.fab.performClick()
        screen.binding.searchInclude.editText.setText("pike")
        // The list's differ hands the empty list on after the hint shows.
        idleUntil { notFound.visibility == View.VISIBLE && list.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, notFound.visibility)
        assertEquals(0, list.adapter!!.itemCount)
        // The search field's close icon.
        tap(screen) { it is TracksActionClickListener && it.mode == 1 }
        idleUntil { list.adapter!!.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.GONE, notFound.visibility)
        // Closing the search clears the field and hides it.
        assertEquals("", screen.binding.searchInclude.editText.text.toString())
        assertEquals(View.GONE, screen.binding.searchInclude.textField.visibility)
    }

    @Test
    fun aTrackRowReusedForATrackOfOtherVisibilityTogglesOnlyTheTrackItShows() {
        ApplicationProvider.getApplicationContext<App>()
        val tracks = GlobalContext.get().get<LocalRepositoryHelper>()
        runBlocking {
            tracks.clearPending(Track("track-1", Date(0), "Morning run", "#0000ff", true, false, 1200f, 5f, 3f, 600_000L))
            tracks.clearPending(Track("track-2", Date(0), "Evening run", "#0000ff", false, false, 800f, 4f, 2f, 300_000L))
        }
        fun stored(id: String) = runBlocking { tracks.dataSource.getTrack(id) }!!.track.isVisible
        val screen = openTab(R.id.nav_tracks_fragment) as TracksFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        idleUntil { list.adapter!!.itemCount == 2 }
        // The list is laid out at 1080 × 1920 px, so holders exist for both rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val adapter = list.adapter as TrackAdapter
        // first and second follow the adapter's current order.
        val (first, second) = adapter.currentList.map { it as Track }
        // The first row's holder bound again to the second track, as the list reuses rows while scrolling.
        val row = list.findViewHolderForAdapterPosition(0)!!
        // Binding position 1 into the holder of position 0 makes that holder show the second
        // track, as a scrolled list would reuse it.
        adapter.onBindViewHolder(row, 1)
        row.itemView.findViewById<CheckBox>(R.id.visibility_toggle)!!.performClick()
        // The test waits until the second track's stored visibility flips.
        idleUntil { stored(second.id) != second.isVisible }
        assertEquals(!second.isVisible, stored(second.id))
        // The first track's visibility is unchanged, so the toggle acted only on the track the row
        // last showed.
        assertEquals(first.isVisible, stored(first.id))
    }

    @Test
    fun theKeyboardsSearchActionWithAQueryClosesTheTrackSearchField() {
        val screen = openTab(R.id.nav_tracks_fragment) as TracksFragment
        screen.binding.fab.performClick()
        screen.binding.searchInclude.editText.setText("pike")
        // The search action with a non-empty query closes the field and shows the toolbar again.
        screen.binding.searchInclude.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        assertEquals(View.GONE, screen.binding.searchInclude.textField.visibility)
        assertEquals(View.VISIBLE, screen.binding.toolbar.visibility)
    }

    /** As the restore worker stores a restore that found no backup on the cloud. */
    private fun storeAFailedRestore() = GlobalContext.get().get<PreferencesStore>().saveBackupStatus(
        BackupOperationStatus(BackupOperationType.RESTORE, exception = BackupNotFound.INSTANCE),
    )

    /** Opens the tracks tab and the backup screen from its warning. */
    private fun openTheBackupFromTheTracksWarning() {
        val tracks = openTab(R.id.nav_tracks_fragment) as TracksFragment
        // The warning shows only once the stored failure has been read.
        idleUntil { tracks.binding.tracksBackupProblem.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, tracks.binding.tracksBackupProblem.visibility)
        tracks.binding.tracksBackupProblem.performClick()
        idle()
        // The warning's tap leaves BackupFragment on top.
        assertTrue(top() is BackupFragment)
    }

    @Test
    fun aFailedBackupShowsTheWarningOnTheTracksAndPointsTabsWhichOpensTheBackupScreen() {
        storeAFailedRestore()
        openTheBackupFromTheTracksWarning()
        // After the backup screen is reached from tracks, the points tab must show its own warning
        // leading there too.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_points_fragment
        idle()
        val points = shown<PointsFragment>()
        idleUntil { points.binding.backupWarning.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, points.binding.backupWarning.visibility)
        points.binding.backupWarning.performClick()
        idle()
        assertTrue(top() is BackupFragment)
    }

    @Test
    fun aTabTappedAgainStaysMarkedWhileItShowsTheBackupScreenReachedFromIt() {
        storeAFailedRestore()
        openTheBackupFromTheTracksWarning()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        // The test switches away to settings and then back to tracks.
        bar.selectedItemId = R.id.nav_settings_fragment
        idle()
        // The tracks tab's stack comes back with the backup screen on top.
        bar.selectedItemId = R.id.nav_tracks_fragment
        idle()
        // The tracks tab's stack comes back with the backup screen still on top.
        assertTrue(top() is BackupFragment)
        // The bar keeps the tracks tab marked while it shows the backup screen.
        assertEquals(R.id.nav_tracks_fragment, bar.selectedItemId)
    }

    @Test
    fun theSettingsTabShowsTheSettings() {
        val screen = openTab(R.id.nav_settings_fragment)
        // The settings tab's screen must be a resumed SettingsFragment.
        assertTrue(screen is SettingsFragment && screen.isResumed)
    }
}
