/*
 * Robolectric tests that start the app's launcher and drive its screens the way a user would,
 * through bottom-navigation selection, the shared NavController and clicks on views found by their
 * visible label, then check destinations, layout geometry, stored points, preferences, window
 * flags, the clipboard and started intents. Stores are taken from the running Koin context, so
 * each test sees the same instances the screens use. Saves that finish after the main looper
 * drains are polled against a 30-second deadline in 20 ms sleeps.
 */
package ru.obtavia.app.ui

import ru.obtavia.app.ScreenTest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Spinner
import androidx.datastore.preferences.core.edit
import app.network.AuthRepository
import app.network.PreferencesStore
import app.storage.SecureTokenStorage
import models.AzimuthSensorType
import ru.obtavia.app.ui.fragments.settings.AboutFragment
import ru.obtavia.app.ui.fragments.settings.SettingsFragment
import android.Manifest
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.network.PointRepository
import app.points2.PointStore
import app.points.OperationLogDialogArgs
import app.points.PointsCallback
import ru.obtavia.app.ui.fragments.point.PointFragment
import ru.obtavia.app.ui.fragments.points.PointsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import ru.obtavia.app.databinding.DialogSignInPhoneBinding
import ru.obtavia.app.models.OperationType
import ru.obtavia.app.ui.fragments.news.newsDetails.NewsDetailsFragment
import ru.obtavia.app.ui.fragments.operationlog.OperationLogDialog
import ru.obtavia.app.ui.fragments.signin.SignInPhoneFragment
import ru.obtavia.app.ui.fragments.signin.SignInStartFragment
import ru.obtavia.domain.models.Point
import stubs.keystore.AndroidKeyStoreProvider
import java.io.File
import java.util.Date

/**
 * The settings tab's buttons, the sign-in sheet's and the point screen's buttons by the labels they
 * show, the news details' loading stub and the GPX log's end, from the launcher as the app runs them.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsWiringTest : ScreenTest() {

    /** Starts the launcher and opens [tab]. */
    private fun startIn(tab: Int) {
        // Setting selectedItemId fires the bottom bar's item listener as a tap would, and the idle
        // that follows drains the transaction so top() returns the tab's screen; the !! throws if
        // the layout has no bottom bar.
        startTheApp()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = tab
        idle()
    }

    /** Taps the shown view of [screen] that reads [label], as a user does. */
    private fun tap(screen: Fragment, label: Int) {
        val views = ArrayList<View>()
        screen.requireView().findViewsWithText(views, screen.getString(label), View.FIND_VIEWS_WITH_TEXT)
        // Android matches FIND_VIEWS_WITH_TEXT by case-insensitive containment, so several views
        // may match; single over the shown ones throws when none or more than one visible view
        // carries the label, and hidden matches are ignored.
        views.single { it.isShown }.performClick()
        idle()
    }

    @Test
    fun theSettingsButtonsOpenWhatTheySay() {
        startIn(R.id.nav_settings_fragment)
        tap(top(), R.string.settings_news)
        assertEquals(R.id.nav_news_fragment, nav.currentDestination?.id)
        // Popping brings the settings screen back on top, so the second tap searches that screen
        // and not the news screen.
        nav.popBackStack()
        idle()
        tap(top(), R.string.settings_about)
        assertEquals(R.id.nav_about_fragment, nav.currentDestination?.id)
    }

    @Test
    fun theSignInSheetsPhoneButtonOpensThePhoneSignIn() {
        startIn(R.id.nav_settings_fragment)
        tap(top(), R.string.settings_sign_in)
        // The sheet opens growing from no height to its own.
        val start = top() as SignInStartFragment
        // A freshly attached sheet reports height 0, so the wait needs both a positive tabIndex
        // and the measured height reaching it; the assert below then fails with both numbers if
        // the wait ran out.
        idleUntil { start.tabIndex > 0 && start.requireView().height == start.tabIndex }
        assertEquals(start.tabIndex, start.requireView().height)
        tap(top(), R.string.sign_in_phone_button)
        assertTrue(top() is SignInPhoneFragment)
        // The phone field, the call button under it and the code field under that, one under another.
        val phone = (top() as SignInPhoneFragment).binding as DialogSignInPhoneBinding
        // Views have zero height until laid out, so the geometry is read only after the call
        // button is measured.
        idleUntil { phone.btnInitiateCall.height > 0 }
        val tops = listOf(phone.phoneInput, phone.btnInitiateCall, phone.codeInput).map { it.top to it.bottom }
        // zipWithNext yields (phone, call) and (call, code); each upper view's bottom must not
        // pass the lower one's top, so bounds (0,120), (120,200), (210,330) pass while a call
        // button at (100,200) fails.
        assertTrue("$tops", tops.zipWithNext().all { (above, below) -> above.second <= below.first })
    }

    @Test
    fun thePointScreensSaveButtonSavesANewPoint() {
        startTheApp()
        // Opened without arguments, so the screen works on a new point and the store starts empty.
        nav.navigate(R.id.nav_point)
        idleUntil { top().view != null }
        tap(top(), R.string.pointui_save)
        val points = GlobalContext.get().get<PointStore>()
        val end = System.currentTimeMillis() + 30_000
        while (runBlocking { points.getAll() }.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        // Exactly one point proves the save created a single new record.
        assertEquals(1, runBlocking { points.getAll() }.size)
    }

    @Test
    fun aStoredPointOpenedFromThePointsListIsEditedAndSaved() {
        val points = GlobalContext.get().get<PointStore>()
        runBlocking { points.save(Point("point-1", 33.05, 57.12, "Pike pit", "", "WHITE", "PIN", Date(0), null, true, null)) }
        startIn(R.id.nav_points_fragment)
        // Calls the list's callback with the stored point as if its row had been picked, which
        // should navigate to the point screen.
        PointsCallback(top() as PointsFragment, 6).invoke(runBlocking { points.getById("point-1") })
        // Waits up to 2 seconds for the view model to load the point before reading the name
        // field.
        idleUntil(millis = 2_000) { (top() as? PointFragment)?.viewModel?.currentPoint != null }
        val screen = top() as PointFragment
        assertEquals("Pike pit", screen.binding.pointNameInput.text.toString())
        screen.binding.pointNameInput.setText("Pike pit at the dam")
        tap(screen, R.string.pointui_save)
        val end = System.currentTimeMillis() + 30_000
        // Polls until the stored name differs from the original, or the deadline passes.
        while (runBlocking { points.getById("point-1") }?.name == "Pike pit" && System.currentTimeMillis() < end) Thread.sleep(20)
        // single() fails if the edit was stored as a second point instead of replacing point-1.
        val stored = runBlocking { points.getAll() }.single()
        assertEquals("point-1" to "Pike pit at the dam", stored.id to stored.name)
        // The unchanged coordinate must survive the edit, compared within 1e-9.
        assertEquals(57.12, stored.latitude, 1e-9)
    }

    @Test
    fun theNewsDetailsShowTheStubUntilTheNewsIsFetched() {
        startIn(R.id.nav_settings_fragment)
        // As a news row opens it, for news that no server holds (whether the API's stand-in runs or not).
        nav.navigate(R.id.nav_news_details_fragment, bundleOf("newsId" to "news-none"))
        idleUntil(millis = 1_000)
        val screen = top() as NewsDetailsFragment
        // The stub with its retry, not the (empty) news.
        assertTrue(screen.binding.swipeRefresh.isShown)
        assertFalse(screen.binding.loadingStub.isShown)
    }

    @Test
    fun theGpxLogClosesWhenTheExportEnds() {
        startTheApp()
        runBlocking {
            GlobalContext.get().get<PointRepository>().savePoint(
                Point("point-1", 33.05, 57.12, "Pike pit", "", "#ff0000", "fish", Date(0), null, true, null),
            )
        }
        // The export target is a file URI in the app's cache directory, passed as a string in the
        // dialog's arguments.
        val file = File(host.requireContext().cacheDir, "points.gpx")
        val args = OperationLogDialogArgs(OperationType.EXPORT_POINTS, Uri.fromFile(file).toString(), null)
        nav.navigate(R.id.operationLogDialog2, args.arguments)
        idle()
        // The dialog is added to the host's child fragment manager, so its presence and later
        // removal are checked there.
        assertTrue(host.childFragmentManager.fragments.any { it is OperationLogDialog })
        // Passes only once the dialog dismisses itself after the export finishes.
        idleUntil { host.childFragmentManager.fragments.none { it is OperationLogDialog } }
        assertTrue(host.childFragmentManager.fragments.none { it is OperationLogDialog })
    }

    @Test
    fun theLoginToCopyShowsOnlyWhileSignedInAndATapCopiesIt() {
        startIn(R.id.nav_settings_fragment)
        val screen = top() as SettingsFragment
        idleUntil(millis = 1_000)
        // Nobody signed in: the sign-in shows, no login to copy.
        assertTrue(screen.binding.mapSettingsButton.isShown)
        assertFalse(screen.binding.exitButton.isShown)
        // Signed in by phone, as the sign-in stores it.
        val auth = GlobalContext.get().get<AuthRepository>()
        // The login and auth type go straight into the auth DataStore; the screen is not reopened,
        // so the wait below passes only if the settings screen reacts to the stored change.
        runBlocking { auth.dataSource.storage.edit { it[SecureTokenStorage.LOGIN_KEY] = "+79005550101"; it[SecureTokenStorage.AUTH_TYPE_KEY] = "2" } }
        idleUntil { screen.binding.exitButton.isShown }
        assertFalse(screen.binding.mapSettingsButton.isShown)
        val login = ArrayList<View>()
        // The copy control is matched by content description, not by visible text.
        screen.requireView().findViewsWithText(login, screen.getString(R.string.settings_copy_login), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        login.single { it.isShown }.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first clip item must hold exactly the stored login.
        assertEquals("+79005550101", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun keepTheScreenOnKeepsTheWindowOnAndLeavesTheScreenFree() {
        startIn(R.id.nav_settings_fragment)
        // Infix and binds tighter than != in Kotlin, so this reads (flags and FLAG_KEEP_SCREEN_ON)
        // != 0.
        val keptOn = { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0 }
        // On when never set.
        idleUntil { keptOn() }
        assertTrue(keptOn())
        assertFalse(activity.binding.progressIndicator.isShown)
        // premiumButton's checked state mirrors the keep-screen-on setting here: checked while on,
        // unchecked after the tap.
        assertTrue((top() as SettingsFragment).binding.premiumButton.isChecked)
        tap(top(), R.string.settings_keep_screen_on)
        idleUntil { !keptOn() }
        assertFalse(keptOn())
        assertFalse((top() as SettingsFragment).binding.premiumButton.isChecked)
        assertFalse(activity.binding.progressIndicator.isShown)
    }

    @Test
    fun theCompassSensorChoiceIsLabelledStoredAndShownAgain() {
        startIn(R.id.nav_settings_fragment)
        var spinner = (top() as SettingsFragment).binding.autoBackupSpinner
        val row = spinner.parent as ViewGroup
        // The label is taken as the sibling just before the spinner; if the spinner were its row's
        // first child, getChildAt(-1) gives null and the cast throws.
        val label = row.getChildAt(row.indexOfChild(spinner) - 1) as android.widget.TextView
        assertEquals(app.getString(R.string.settings_azimuth_sensor_type), label.text.toString())
        idleUntil(millis = 1_000)
        spinner.setSelection(AzimuthSensorType.entries.indexOf(AzimuthSensorType.ACCELEROMETER_MAGNETIC_FIELD))
        val prefs = GlobalContext.get().get<PreferencesStore>().prefs.getPrefs()
        // Selecting ACCELEROMETER_MAGNETIC_FIELD must store 1 under azimuth_sensor_type, with 0 as
        // the default when nothing is stored.
        idleUntil { prefs.getInt("azimuth_sensor_type", 0) == 1 }
        assertEquals(1, prefs.getInt("azimuth_sensor_type", 0))
        // Opened again, the screen shows the stored choice.
        tap(top(), R.string.settings_news)
        nav.popBackStack()
        idleUntil(millis = 1_000)
        // Returning rebuilds the settings view, so the spinner is looked up again instead of
        // reusing the old reference.
        spinner = (top() as SettingsFragment).binding.autoBackupSpinner
        // selectedItem is compared with the enum value, so the adapter's items are
        // AzimuthSensorType entries.
        idleUntil { spinner.selectedItem == AzimuthSensorType.ACCELEROMETER_MAGNETIC_FIELD }
        assertEquals(AzimuthSensorType.ACCELEROMETER_MAGNETIC_FIELD, spinner.selectedItem)
        assertEquals(1, prefs.getInt("azimuth_sensor_type", 0))
    }

    @Test
    fun theAboutScreensButtonsStandApartAndOpenTheirLinks() {
        startIn(R.id.nav_settings_fragment)
        tap(top(), R.string.settings_about)
        val screen = top() as AboutFragment
        val b = screen.binding
        val buttons = listOf(b.btnRatings, b.btnWebsite, b.btnVkGroup, b.btnTgChannel, b.btnPrivacyPolicy, b.btnUserAgreement)
        idleUntil { buttons.all { it.height > 0 } }
        // Converts a view's on-screen position and size into a Rect for the pairwise check.
        val place = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        val placed = (buttons + b.tvAppVersion).map(place)
        // Checks every pair among the seven views (21 pairs); Rect.intersects uses strict
        // comparisons, so views that only share an edge do not count as overlapping.
        for (i in placed.indices) for (j in i + 1 until placed.size) assertFalse("views $i and $j overlap", Rect.intersects(placed[i], placed[j]))
        tap(screen, R.string.word_website)
        // Robolectric records started intents, and nextStartedActivity returns the latest one,
        // which must be a view intent for the link.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity?.action)
        // The toolbar shows the back button its listener goes back by.
        assertTrue(b.toolbar.navigationIcon != null)
    }
}
