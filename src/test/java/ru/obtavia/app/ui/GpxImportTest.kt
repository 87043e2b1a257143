/*
 * Drives GPX import and export on the points and tracks tabs. Each test hands a file Uri straight
 * to the screen's file-result handler, as a picker would return it, and then reads the stores the
 * app writes to. The tab is opened with openTab, and gpxFile writes the GPX text to import.gpx in
 * the cache directory. finishedDialog waits for the OperationLogDialog the screen opens. Outcomes
 * come from PointStore or LocalRepositoryHelper through Koin, and from the dialog's state and
 * views.
 */
package ru.obtavia.app.ui

import ru.obtavia.app.ScreenTest
import android.Manifest
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.models.IncorrectFormatFile
import app.network.LocalRepositoryHelper
import app.points.FileResultCallback
import app.points2.PointStore
import app.tracks.TracksFileResultHandler
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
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
import ru.obtavia.R
import ru.obtavia.app.App
import ru.obtavia.app.ui.fragments.operationlog.OperationLogDialog
import ru.obtavia.app.ui.fragments.points.PointsFragment
import ru.obtavia.app.ui.fragments.tracks.TracksFragment
import stubs.keystore.AndroidKeyStoreProvider
import java.io.File
import log.FinishMessage
import ru.obtavia.app.models.OperationType

/** GPX files chosen on the points and tracks tabs, imported through the operation log dialog. */
@RunWith(RobolectricTestRunner::class)
class GpxImportTest : ScreenTest() {

    /** Opens [tab] and returns its screen. */
    private fun openTab(tab: Int): Fragment {
        startTheApp()
        // Setting the bottom bar's selectedItemId works like tapping that tab; the screen is then
        // the host's primary navigation fragment, and !! fails if there is none.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = tab
        idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun gpxFile(text: String): Uri {
        // The file name never changes, so each call overwrites the last file written.
        val file = File(host.requireContext().cacheDir, "import.gpx")
        file.writeText(text)
        return Uri.fromFile(file)
    }

    /** Waits for the log dialog the screen opened to finish its operation; returns it. */
    private fun finishedDialog(): OperationLogDialog {
        // The test waits first for the dialog to exist; single() then fails if the screen opened
        // more than one.
        idleUntil { host.childFragmentManager.fragments.any { it is OperationLogDialog } }
        val dialog = host.childFragmentManager.fragments.filterIsInstance<OperationLogDialog>().single()
        idleUntil { dialog.state.busy.value }
        return dialog
    }

    @Test
    fun aChosenGpxFilesWaypointsAreImportedAsPoints() {
        val screen = openTab(R.id.nav_points_fragment) as PointsFragment
        val uri = gpxFile(
            """<?xml version="1.0" encoding="UTF-8"?><gpx version="1.1" creator="test">""" +
                """<wpt lat="57.12" lon="33.05"><name>Pike pit</name></wpt></gpx>""",
        )
        // Request code 0 on FileResultCallback is the import path here; the export test uses 1
        // with the same callback type.
        FileResultCallback(screen, 0).onActivityResult(uri)
        finishedDialog()
        // The points are read straight from the store once the dialog's operation is over.
        val points = runBlocking { GlobalContext.get().get<PointStore>().getAll() }
        assertEquals(listOf("Pike pit"), points.map { it.name })
    }

    @Test
    fun aChosenGpxFilesTrackIsImportedWithItsPoints() {
        val screen = openTab(R.id.nav_tracks_fragment) as TracksFragment
        val uri = gpxFile(
            """<?xml version="1.0" encoding="UTF-8"?><gpx version="1.1" creator="test"><trk><name>To the dam</name>""" +
                """<trkseg><trkpt lat="57.1" lon="33.0"><time>2026-01-01T10:00:00Z</time></trkpt>""" +
                """<trkpt lat="57.2" lon="33.1"><time>2026-01-01T10:05:00Z</time></trkpt></trkseg></trk></gpx>""",
        )
        // The tracks tab takes its file through TracksFileResultHandler, again with request code
        // 0.
        TracksFileResultHandler(screen, 0).onActivityResult(uri)
        finishedDialog()
        val tracks = runBlocking { GlobalContext.get().get<LocalRepositoryHelper>().dataSource.getTracks() }
        assertEquals(listOf("To the dam"), tracks.map { it.track.name })
        // Both trkpt elements are kept as the single track's points.
        assertEquals(2, tracks.single().points.size)
    }

    @Test
    fun aTrackPointWithoutTimeLeavesTheDurationToThePointsThatHaveOne() {
        val screen = openTab(R.id.nav_tracks_fragment) as TracksFragment
        val uri = gpxFile(
            """<?xml version="1.0" encoding="UTF-8"?><gpx version="1.1" creator="test"><trk><name>To the dam</name>""" +
                """<trkseg><trkpt lat="57.1" lon="33.0"><time>2026-01-01T10:00:00Z</time></trkpt>""" +
                """<trkpt lat="57.2" lon="33.1"><time>2026-01-01T10:05:00Z</time></trkpt>""" +
                """<trkpt lat="57.3" lon="33.2"></trkpt></trkseg></trk></gpx>""",
        )
        TracksFileResultHandler(screen, 0).onActivityResult(uri)
        finishedDialog()
        val track = runBlocking { GlobalContext.get().get<LocalRepositoryHelper>().dataSource.getTracks() }.single().track
        // 10:00:00 to 10:05:00 is 300 000 ms; the third point has no time, so it adds nothing to
        // the duration.
        assertEquals(300_000L, track.duration)
    }

    @Test
    fun threeImportedPointsAreExportedToAFileAndTheExportEndsDone() {
        val screen = openTab(R.id.nav_points_fragment) as PointsFragment
        // The index becomes the latitude's last digit: 57.10, 57.11 and 57.12.
        val wpt = listOf("Pike pit", "Dam", "Reeds").mapIndexed { i, name -> """<wpt lat="57.1$i" lon="33.05"><name>$name</name></wpt>""" }
        FileResultCallback(screen, 0).onActivityResult(gpxFile("""<gpx version="1.1" creator="test">${wpt.joinToString("")}</gpx>"""))
        finishedDialog()
        // The import's dialog must be gone first, so finishedDialog's single() then finds only the
        // export's dialog.
        idleUntil { host.childFragmentManager.fragments.none { it is OperationLogDialog } }

        val file = File(host.requireContext().cacheDir, "export.gpx")
        // Request code 1 with a Uri for the export target in the cache directory; the export
        // writes the three stored points there.
        FileResultCallback(screen, 1).onActivityResult(Uri.fromFile(file))
        val dialog = finishedDialog()
        // One wpt element per imported point.
        assertEquals(3, Regex("<wpt ").findAll(file.readText()).count())
        // Each point's colour goes into the app's extensions.
        assertEquals(3, Regex("<extensions><color>[a-z]+</color></extensions>").findAll(file.readText()).count())
        // A null result means the export ended without an error, unlike the IncorrectFormatFile
        // result in the malformed-file test.
        assertEquals(null, dialog.state.result.value)
        assertEquals(FinishMessage(3, 3, false), dialog.state.status.value)
        // The dialog's status line tells how many were done.
        val done = FinishMessage(3, 3, false).buildMessage(OperationType.EXPORT_POINTS, dialog.requireContext()).toString()
        idleUntil { dialog.binding.dialogOperationLogStatus.text.toString() == done }
        assertEquals(done, dialog.binding.dialogOperationLogStatus.text.toString())
    }

    @Test
    fun aMalformedFileEndsInItsErrorAndImportsNothing() {
        val screen = openTab(R.id.nav_points_fragment) as PointsFragment
        // A waypoint without coordinates, then a cut-off tag.
        FileResultCallback(screen, 0).onActivityResult(gpxFile("""<gpx creator="test"><wpt><name>Nowhere</name></wpt><wpt lat="""))
        val dialog = finishedDialog()
        // The whole import ends in IncorrectFormatFile rather than skipping the bad waypoint.
        assertTrue(dialog.state.result.value is IncorrectFormatFile)
        // The whole file's error shows in the dialog's error view, in the progress's place.
        idleUntil(millis = 2_000) { dialog.binding.dialogOperationLogAppExceptionView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, dialog.binding.dialogOperationLogAppExceptionView.visibility)
        assertEquals(View.GONE, dialog.binding.dialogOperationLogOperationProgress.visibility)
        assertEquals(dialog.getString(R.string.import_error), dialog.binding.dialogOperationLogAppExceptionView.findViewById<TextView>(R.id.error_text_title)!!.text.toString())
        val wrongFormat = dialog.getString(R.string.log_status_wrong_format)
        // The log must gain the wrong-format status string.
        idleUntil(millis = 2_000) { dialog.state.log.contains(wrongFormat) }
        assertTrue(dialog.state.log.contains(wrongFormat))
        // Nothing from the file reaches the store.
        assertTrue(runBlocking { GlobalContext.get().get<PointStore>().getAll() }.isEmpty())
    }
}
