/*
 * Tests track recording from four controls: the map's quick action, the tools panel's record
 * button, the tracks tab's menu item and the quick-settings tile. Each control sends TrackService
 * a start or stop command. The test pulls that intent from the shadow application's started
 * services and runs the service by hand. Simulated GPS fixes from the shadow location manager
 * become points in the track database, reached through Koin. waitFor polls the main looper because
 * that work finishes on other threads. Stopping hands the service its stop intent and waits for
 * stopSelf, then the saved track is checked in storage and on screen.
 */
package ru.obtavia.app.ui

import ru.obtavia.app.ScreenTest
import android.Manifest
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.location.Location
import android.location.LocationManager
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.service.quicksettings.IQSService
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.backup3.snackbarTimer
import app.models.ActionType
import app.network.LocalRepositoryHelper
import app.network.PreferencesStore
import app.tracking.Running
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import java.time.Duration
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import ru.obtavia.R
import ru.obtavia.app.App
import ru.obtavia.app.map.MapFragment
import ru.obtavia.app.services.TrackRecordTileService
import ru.obtavia.app.services.TrackService
import ru.obtavia.app.ui.fragments.tracks.TrackFragment
import ru.obtavia.app.ui.fragments.tracks.TracksFragment
import ru.obtavia.databinding.MapUIBinding
import stubs.keystore.AndroidKeyStoreProvider

/**
 * Recording a track: the map's record control and the quick-settings tile start TrackService, the
 * fixes Robolectric's location manager gives become the track's points, stopping saves the track.
 */
@RunWith(RobolectricTestRunner::class)
class TrackRecordingTest : ScreenTest() {


    /**
     * Runs before each test, so every start path finds the notification, location and
     * foreground-service permissions already granted.
     */
    @Before
    fun grantTheLocation() {
        // The user's grants, and the install-time ones a device gives with the manifest.
        shadowOf(app).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.FOREGROUND_SERVICE,
            Manifest.permission.FOREGROUND_SERVICE_LOCATION,
        )
        // Marks GPS as an enabled provider in the shadow manager, so the simulated fixes below
        // come from an active provider.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /**
     * Resolved through Koin on each read, so it always reaches the repository of the app that is
     * running now.
     */
    private val tracks get() = GlobalContext.get().get<LocalRepositoryHelper>().dataSource

    /** Runs the main looper until [done] holds (the database works on other threads). */
    private fun waitFor(done: () -> Boolean): Boolean {
        // Up to 200 tries with a 50 ms sleep each, so it gives up after about ten seconds plus
        // idling time. Returning false lets each caller's assertTrue fail with its own message.
        for (attempt in 1..200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** The command the app sent TrackService (the activity's binding and the libraries' services passed over). */
    private fun sentCommand(action: String): Intent {
        shadowOf(Looper.getMainLooper()).idle()
        val trackService = ComponentName(app, TrackService::class.java)
        // nextStartedService removes intents in order until it returns null, which ends the
        // sequence. Intents for other components, and TrackService intents without an action, are
        // consumed and dropped. If no match is left, first throws.
        val intent = generateSequence { shadowOf(app).nextStartedService }.first { it.component == trackService && it.action != null }
        // The first actioned TrackService intent must be the expected one, so an earlier command
        // left unread fails here.
        assertEquals(action, intent.action)
        return intent
    }

    /** Runs the service that [intent] starts, as Android would. */
    private fun startService(intent: Intent): TrackService =
        Robolectric.buildService(TrackService::class.java, intent).create().startCommand(0, 1).get()

    /** Hands [service] the app's stop command and waits for it to stop. */
    private fun stop(service: TrackService, intent: Intent) {
        // Start id 2 follows the 1 that the start command used. The wait is needed because the
        // service stops itself only after its stop work completes.
        service.onStartCommand(intent, 0, 2)
        assertTrue("the service stops", waitFor { shadowOf(service).isStoppedBySelf })
    }

    /** Starts the launcher with the map settings' quick action set to record a track. */
    private fun openTheMapToRecord(): MapUIBinding {
        // Evaluated only for the property's getter; the value is unused, and it is read before
        // GlobalContext is queried.
        app
        // commit() writes synchronously, so the preference is stored before MainActivity's map
        // reads it.
        GlobalContext.get().get<PreferencesStore>().prefs.prefs.edit().putInt("quick_action_id", ActionType.START_REC_TRACK.id).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_container) as NavHostFragment
        val map = host.childFragmentManager.primaryNavigationFragment as MapFragment
        // The map fragment is the nav host's primary fragment; the wait lasts until its view model
        // reflects the stored quick action.
        assertTrue(waitFor { map.viewModel.actionType.value == ActionType.START_REC_TRACK })
        return map.binding.mapUIWidget.binding
    }

    /**
     * Times are in milliseconds and the elapsed time is the same value in nanoseconds, so +2000 ms
     * becomes +2,000,000,000 ns. The accuracy is fixed at 5 m.
     */
    private fun fix(time: Long, lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        this.time = time
        elapsedRealtimeNanos = time * 1_000_000
        accuracy = 5f
    }

    @Test
    fun theRecordControlStartsTheServiceAndTheMapShowsItsTimer() {
        val controls = openTheMapToRecord()
        // With the quick action set to recording, this tap must send the start command.
        controls.btnQuickAction.performClick()
        val service = startService(sentCommand("CMD_START_RECORD"))
        assertTrue("the timer shows", waitFor { controls.snackbarTimer.visibility == View.VISIBLE })
        assertTrue(service.state is Running)

        // The same button, tapped while recording, sends the stop command.
        controls.btnQuickAction.performClick()
        stop(service, sentCommand("CMD_STOP_RECORD"))
        assertTrue("the timer hides", waitFor { controls.snackbarTimer.visibility != View.VISIBLE })
    }

    /** Taps [start], runs the service it starts and records three fixes on one line, two seconds apart. */
    private fun recordThreeFixes(start: () -> Unit): TrackService {
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // The listener count is taken before the tap, so the wait below can see the recording's
        // own subscription appear.
        val listening = locations.getLocationUpdateListeners().size
        start()
        val service = startService(sentCommand("CMD_START_RECORD"))
        // Running, and the recording listens for fixes (it subscribes on a background dispatcher).
        assertTrue(waitFor { service.state is Running && locations.getLocationUpdateListeners().size > listening })
        // Each fix steps 0.001° in both latitude and longitude, two seconds after the one before.
        val time = System.currentTimeMillis()
        locations.simulateLocation(fix(time, 57.120, 33.050))
        locations.simulateLocation(fix(time + 2000, 57.121, 33.051))
        locations.simulateLocation(fix(time + 4000, 57.122, 33.052))
        // While recording, the three fixes are stored as one in-progress entry with three points.
        assertTrue("the fixes are stored", waitFor { runBlocking { tracks.getTrackPoints() }.singleOrNull()?.points?.size == 3 })
        return service
    }

    @Test
    fun theFixesMakeATrackThatStoppingSavesAndTheTracksTabLists() {
        val controls = openTheMapToRecord()
        val service = recordThreeFixes { controls.btnQuickAction.performClick() }

        controls.btnQuickAction.performClick()
        stop(service, sentCommand("CMD_STOP_RECORD"))
        // Saved as a finished track, thinned to its two ends.
        assertTrue("the track is saved", waitFor { runBlocking { tracks.getTracks() }.singleOrNull()?.points?.size == 2 })

        val activity = controls.root.context as MainActivity
        // Selecting the bottom navigation item moves the nav host to the tracks tab.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_tracks_fragment
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_container) as NavHostFragment
        val name = runBlocking { tracks.getTracks() }.single().track.name
        assertTrue("the tracks tab lists the track", waitFor {
            val tab = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            // findViewsWithText matches views whose text contains the name, ignoring case, so any
            // row or title showing it counts.
            ArrayList<View>().also { tab.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        })
        // Named by the recording's start, under the tab's title; the search button opens the search field, whose end icon closes it.
        assertTrue(name, name.matches(Regex("Track_\\d{8}_\\d{6}")))
        // The track name must be "Track_", then eight digits, an underscore and six digits.
        val tab = (host.childFragmentManager.primaryNavigationFragment as TracksFragment).binding!!
        assertEquals(app.getString(R.string.app_bar_tracks_title), tab.toolbar.title)
        // The fab opens the search field.
        tab.fab.performClick()
        val endIcon = tab.searchInclude.textField.findViewById<View>(MaterialR.id.text_input_end_icon)!!
        assertTrue("the search field shows its end icon", endIcon.isShown)
        endIcon.performClick()
        assertTrue("the end icon closes the search", waitFor {
            tab.searchInclude.textField.visibility == View.GONE && tab.toolbar.visibility == View.VISIBLE
        })
    }

    @Test
    fun thePanelsRecordButtonRecordsATrackAndThePanelHidesAfterItsDelay() {
        startTheApp()
        val controls = (host.childFragmentManager.primaryNavigationFragment as MapFragment).binding.mapUIWidget.binding
        // Reads the drawable resource id the button's current icon was created from.
        val recordIcon = { shadowOf(controls.btnRecord.icon).createdFromResId }
        // The tools button shows the panel beside the quick action.
        controls.btnToolsMenu.performClick()
        idle()
        assertTrue(controls.btnRecord.isShown && controls.btnToggleVoicePrompts.isShown && controls.btnQuickAction.isShown)
        controls.btnRecord.performClick()
        val service = startService(sentCommand("CMD_START_RECORD"))
        assertTrue("the button shows the recording", waitFor { recordIcon() == R.drawable.ic_stop_record })
        controls.btnRecord.performClick()
        stop(service, sentCommand("CMD_STOP_RECORD"))
        assertTrue("the button shows none", waitFor { recordIcon() == R.drawable.ic_start_record })
        // With the tools menu closed, the panel and the quick action hide 5 s on.
        controls.btnToolsMenu.performClick()
        // Four seconds after the tools menu closes, the panel is still shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(controls.btnRecord.isShown)
        // Two more seconds make six, past the five-second delay, so the panel and the quick action
        // must be hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(controls.mapButtons.isShown || controls.btnQuickAction.isShown)
    }

    /**
     * The width qualifier gives a phone-sized screen, so the button width check runs at 360dp.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // The texts measured as drawn.
    fun theTracksTabsRecordItemStartsAndStopsATrackThatTheListThenShows() {
        app
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_tracks_fragment
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_container) as NavHostFragment
        // Waits until the tracks fragment is resumed, so its toolbar menu exists before the item
        // is read.
        assertTrue(waitFor { (host.childFragmentManager.primaryNavigationFragment as? TracksFragment)?.isResumed == true })
        val tab = (host.childFragmentManager.primaryNavigationFragment as TracksFragment).binding!!
        // If the item is missing, this yields the text "null", and the title checks fail.
        val record = { tab.toolbar.menu.findItem(R.id.btn_start_record)?.title.toString() }
        assertEquals(app.getString(R.string.start_recording), record())

        // performIdentifierAction fires the item's handler as a tap would.
        val service = recordThreeFixes { tab.toolbar.menu.performIdentifierAction(R.id.btn_start_record, 0) }
        assertTrue("the item offers to stop", waitFor { record() == app.getString(R.string.stop_recording) })
        tab.toolbar.menu.performIdentifierAction(R.id.btn_start_record, 0)
        stop(service, sentCommand("CMD_STOP_RECORD"))
        assertTrue("the item offers to start", waitFor { record() == app.getString(R.string.start_recording) })
        assertTrue("the list shows the track", waitFor { tab.recyclerView.adapter!!.itemCount == 1 })
        // The row's options button opens the track's screen, whose buttons read whole at a phone's width, each on one line.
        idleUntil { tab.recyclerView.findViewHolderForAdapterPosition(0) != null }
        tab.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_edit_track)!!.performClick()
        val delete = { (host.childFragmentManager.primaryNavigationFragment as? TrackFragment)?.view?.findViewById<View>(R.id.btn_delete_track) }
        idleUntil { (delete()?.width ?: 0) > 0 }
        val bar = delete()!!.parent as ViewGroup
        bar.children.map { it as TextView }.forEach { assertTrue("${it.text}: ${it.width}, ${it.lineCount} lines", seenWhole(it) && it.lineCount == 1) }
    }

    /** The system's quick-settings host, as it binds a tile: it shows the tile and sends what the tile starts. */
    private class QuickSettingsHost : IQSService.Stub() {
        /**
         * getTile returns this one Tile, so the service's qsTile is the object whose state the
         * test reads.
         */
        val tile = Tile()
        override fun getTile(token: IBinder?) = tile
        override fun updateQsTile(tile: Tile?, token: IBinder?) {}
        override fun updateStatusIcon(token: IBinder?, icon: Icon?, contentDescription: String?) {}
        override fun onShowDialog(token: IBinder?) {}
        override fun onStartActivity(token: IBinder?) {}
        /**
         * Sends the pending intent, so the activity it starts shows up in the shadow application's
         * started activities.
         */
        override fun startActivity(token: IBinder?, pendingIntent: PendingIntent) = pendingIntent.send()
        /**
         * Reports the device as neither locked nor secure.
         */
        override fun isLocked() = false
        override fun isSecure() = false
        override fun startUnlockAndRun(token: IBinder?) {}
        override fun onDialogHidden(token: IBinder?) {}
        override fun onStartSuccessful(token: IBinder?) {}
    }

    @Test
    fun theTileStartsAndStopsTheRecording() {
        app
        val host = QuickSettingsHost()
        // TileService reads these two extras in onBind to reach its host and token; without them
        // it would have no tile.
        val bind = Intent(app, TrackRecordTileService::class.java).putExtras(Bundle().apply {
            putBinder(TileService.EXTRA_SERVICE, host)
            putBinder(TileService.EXTRA_TOKEN, Binder())
        })
        // bind() calls onBind with the intent above, which connects the service to the host.
        val tile = Robolectric.buildService(TrackRecordTileService::class.java, bind).create().bind().get()
        // The system calls onStartListening when the tile becomes visible; the tile's state
        // updates come after it.
        tile.onStartListening()

        /** A tap on the tile: it opens TileActionActivity, which sends the service its command. */
        fun tap(action: String): Intent {
            tile.onClick()
            assertTrue(waitFor { shadowOf(app).peekNextStartedActivity() != null })
            // Runs the activity the tile started, which sends TrackService the command read next.
            Robolectric.buildActivity(TileActionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            return sentCommand(action)
        }

        val service = startService(tap("CMD_START_RECORD"))
        // The tile's state turns active once the recording runs.
        assertTrue("the tile shows the recording", waitFor { tile.qsTile.state == Tile.STATE_ACTIVE })
        stop(service, tap("CMD_STOP_RECORD"))
        // After the stop, the tile goes back to inactive.
        assertTrue("the tile shows no recording", waitFor { tile.qsTile.state == Tile.STATE_INACTIVE })
    }
}
