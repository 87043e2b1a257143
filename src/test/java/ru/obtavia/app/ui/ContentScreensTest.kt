/*
 * Opens the content screens inside the running main activity by navigating ScreenTest's
 * NavController to their destinations with the arguments the app itself passes. Data is put in
 * place beforehand through repositories taken from Koin's GlobalContext. Stored state is read back
 * the same way after a screen acts. Exports write to the activity's cache directory and are
 * checked as text. Document pickers and share choosers are answered by taking the intents from
 * Robolectric's queue of started activities and sending results back to the activity.
 */
package ru.obtavia.app.ui

import ru.obtavia.app.ScreenTest
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.models.Track
import app.network.LocalRepositoryHelper
import app.network.PointRepository
import app.points.OperationLogDialogArgs
import app.tracks.TracksViewModel
import app.map.overlay2.MapColor
import app.binding.TrackActionsClickListener
import ru.obtavia.app.map.dialogs.TrackActionsFragment
import comments.SchemeCommentsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import payment.flow.PaymentSuccess
import ru.evtatia.sdk.kassa.payments.TokenizationResult
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.obtavia.R
import ru.obtavia.app.models.OperationType
import ru.obtavia.app.models.PurchaseType
import ru.obtavia.app.ui.fragments.comments.CommentFragment
import ru.obtavia.app.ui.fragments.obroro.ObroRoFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.obtavia.app.ui.fragments.comments.SchemeCommentsFragment
import ru.obtavia.app.ui.fragments.operationlog.OperationLogDialog
import ru.obtavia.app.ui.fragments.purchase.PurchaseFragment
import ru.obtavia.app.ui.fragments.tracks.TrackFragment
import ru.obtavia.app.ui.view.ColorPickerView
import ru.obtavia.domain.models.Point
import ru.obtavia.app.App
import stubs.keystore.AndroidKeyStoreProvider
import java.io.File
import java.util.Date

/**
 * The content screens (comments, the GPX log, a track, the purchase sheet),
 * opened from the running main screen the way the app's code navigates to them.
 */
@RunWith(RobolectricTestRunner::class)
class ContentScreensTest : ScreenTest() {

    @Test
    fun theNewCommentScreenShowsTheSchemeAndSendsOnlyARatedText() {
        startTheApp()
        // Opens the new-comment screen with the scheme's id and name, as the scheme screens pass
        // them.
        nav.navigate(R.id.newCommentFragment, bundleOf("schemeId" to "scheme-7", "schemeName" to "Lake Seliger"))
        idle()
        val screen = shown<CommentFragment>().requireView()
        assertEquals("Lake Seliger", screen.findViewById<TextView>(R.id.scheme_name_text)!!.text.toString())
        val send = screen.findViewById<View>(R.id.send_button)!!
        // Sending stays disabled until the comment has both a rating and text.
        assertFalse(send.isEnabled)
        screen.findViewById<View>(R.id.star4)!!.performClick()
        screen.findViewById<EditText>(R.id.comment_text)!!.setText("Deep water along the east shore")
        // Idles so the screen can react to the text change before the button is checked.
        idle()
        assertTrue(send.isEnabled)
    }

    @Test
    fun theCommentsScreenOfASchemeNotOnTheDeviceOffersNoNewComment() {
        startTheApp()
        // As a comment notice opens it: the scheme, its average rating and count.
        nav.navigate(R.id.nav_scheme_comments, bundleOf("schemeId" to "scheme-7", "average" to "4.5", "count" to "12"))
        idle()
        val screen = shown<SchemeCommentsFragment>()
        val viewModel: SchemeCommentsViewModel = screen.viewModel
        assertEquals("scheme-7", viewModel.schemeId)
        // A scheme not stored on the device leaves scheme null, so the add-comment button is
        // INVISIBLE; unlike GONE, it still takes its space in the layout.
        assertNull(viewModel.scheme.value)
        assertEquals(View.INVISIBLE, screen.requireView().findViewById<View>(R.id.addCommentButton)!!.visibility)
        // Signed out, no review of the user's own and nothing to delete.
        assertFalse(screen.binding.myCommentTitle.isShown)
        assertFalse(screen.requireView().findViewById<View>(R.id.deleteCommentButton)!!.isShown)
    }

    @Test
    fun aGpxExportOfTheStoredPointsWritesThemToTheFile() {
        startTheApp()
        val koin = GlobalContext.get()
        runBlocking {
            // Stores one point whose name the exported GPX must contain.
            koin.get<PointRepository>().savePoint(
                Point("point-1", 33.05, 57.12, "Pike pit", "", "#ff0000", "fish", Date(0), null, true, null),
            )
        }
        val file = File(activity.cacheDir, "points.gpx")
        // The arguments the points screen's directions give once the file is chosen (all points).
        val args = OperationLogDialogArgs(OperationType.EXPORT_POINTS, Uri.fromFile(file).toString(), null)
        nav.navigate(R.id.operationLogDialog2, args.arguments)
        idle()
        val dialog = shown<OperationLogDialog>()
        // The file is read as soon as busy turns true, so this test depends on the waypoint being
        // written by then.
        idleUntil { dialog.state.busy.value }
        assertTrue(dialog.state.busy.value)
        val gpx = file.readText()
        assertTrue(gpx, gpx.contains("<wpt") && gpx.contains("Pike pit"))
    }

    @Test
    fun theTrackScreenShowsTheStoredTracksName() {
        startTheApp()
        val tracks = GlobalContext.get().get<LocalRepositoryHelper>()
        val track = Track("track-1", Date(0), "Morning run to the dam", "#0000ff", true, false, 1200f, 5f, 3f, 600_000L)
        // clearPending is the call these tests use to put a track into local storage before its
        // screen opens.
        runBlocking { tracks.clearPending(track) }
        nav.navigate(R.id.nav_track_fragment, bundleOf("argTrackId" to "track-1"))
        idle()
        // A non-null trackState means the track has loaded; the idle that follows lets the views
        // bind it.
        idleUntil { (shown<TrackFragment>().viewModel as TracksViewModel).trackState.value != null }
        idle()
        val name = shown<TrackFragment>().requireView().findViewById<TextView>(R.id.track_name_input)!!
        assertEquals("Morning run to the dam", name.text.toString())
    }

    /** Stores [track], opens its screen from the map and waits for it to load. */
    private fun openTheTrack(track: Track): TrackFragment {
        runBlocking { GlobalContext.get().get<LocalRepositoryHelper>().clearPending(track) }
        nav.navigate(R.id.nav_track_fragment, bundleOf("argTrackId" to track.id))
        idle()
        idleUntil { (shown<TrackFragment>().viewModel as TracksViewModel).trackState.value != null }
        idle()
        // The type argument of shown is taken from the return type.
        return shown()
    }

    /**
     * Gives null once the track is gone, which the deletion tests poll for.
     */
    private fun storedTrack(id: String) = runBlocking { GlobalContext.get().get<LocalRepositoryHelper>().dataSource.getTrack(id) }

    @Test
    fun theTrackScreenShowsTheTracksFiguresAndSavingStoresTheNewNameAndLeaves() {
        startTheApp()
        val screen = openTheTrack(Track("track-2", Date(0), "Evening drift", "MAROON", true, false, 2500f, 10f, 5f, 600_000L))
        val distance = screen.requireView().findViewById<TextView>(R.id.tv_track_distance)!!
        // The stored 2500 shows as 2.5 in the km string, a factor of 1000.
        assertEquals(screen.getString(R.string.distance_km, 2.5f), distance.text.toString())
        screen.requireView().findViewById<EditText>(R.id.track_name_input)!!.setText("Renamed drift")
        screen.requireView().findViewById<View>(R.id.btn_save_track)!!.performClick()
        // Saving navigates away from the track screen; only after that is the new name checked in
        // storage.
        idleUntil { nav.currentDestination?.id != R.id.nav_track_fragment }
        assertTrue(nav.currentDestination?.id != R.id.nav_track_fragment)
        assertEquals("Renamed drift", storedTrack("track-2")!!.track.name)
    }

    @Test
    fun aColourPickedOnTheTrackScreenIsStoredWhenTheScreenIsLeft() {
        startTheApp()
        val screen = openTheTrack(Track("track-7", Date(0), "Dusk drift", "MAROON", true, false, 800f, 4f, 2f, 60_000L))
        // Sets the colour on the picker directly; nothing is stored until the screen is left
        // through popBackStack.
        screen.requireView().findViewById<ColorPickerView>(R.id.cg_icon_color_picker)!!.checkedColor = MapColor.GREEN
        idle()
        nav.popBackStack()
        // The colour is stored as the enum's name, the same form as "MAROON" in the track this
        // test created.
        idleUntil { storedTrack("track-7")?.track?.color == MapColor.GREEN.name }
        assertEquals(MapColor.GREEN.name, storedTrack("track-7")!!.track.color)
    }

    @Test
    fun exportingATrackOnItsScreenSavesItThenWritesItToTheChosenFile() {
        startTheApp()
        val screen = openTheTrack(Track("track-6", Date(0), "Exported drift", "MAROON", true, false, 800f, 4f, 2f, 60_000L))
        screen.requireView().findViewById<View>(R.id.btn_export_track)!!.performClick()
        var create: Intent? = null
        idleUntil {
            // Drains started activities until the create-document request turns up, discarding any
            // started before it; this runs again on every poll.
            create = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }.firstOrNull { it.action == Intent.ACTION_CREATE_DOCUMENT }
            create != null
        }
        val file = File(activity.cacheDir, "exported.gpx")
        // Answers the picker with a file in the cache directory, as if the user chose it.
        shadowOf(activity).receiveResult(create!!, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Waits for the closing tag so the file is read only once it is complete.
        idleUntil { file.exists() && file.readText().contains("</gpx>") }
        assertTrue(file.readText().contains("<name>Exported drift</name>"))
    }

    @Test
    fun sharingATrackOnItsScreenOffersItsGpxFileToTheShareChooser() {
        startTheApp()
        val screen = openTheTrack(Track("track-5", Date(0), "Shared drift", "MAROON", true, false, 800f, 4f, 2f, 60_000L))
        screen.requireView().findViewById<View>(R.id.btn_track_share)!!.performClick()
        var chooser: Intent? = null
        idleUntil {
            // Drains started activities until the share chooser appears; the chooser wraps the
            // SEND intent in EXTRA_INTENT.
            chooser = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val file = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Reads the shared URI through the content resolver, so the check covers what any
        // receiving app would read.
        assertTrue(activity.contentResolver.openInputStream(file)!!.use { it.readBytes().decodeToString() }.contains("<name>Shared drift</name>"))
    }

    @Test
    fun deletingATrackOnItsScreenAsksFirstThenDeletesItAndLeaves() {
        startTheApp()
        val screen = openTheTrack(Track("track-3", Date(0), "Old drift", "MAROON", true, false, 800f, 4f, 2f, 60_000L))
        screen.requireView().findViewById<View>(R.id.btn_delete_track)!!.performClick()
        idle()
        // The delete button only opens the confirmation sheet; the track must still be stored at
        // this point.
        assertTrue("the track stays until the sheet is confirmed", storedTrack("track-3") != null)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_deletion_delete)!!.performClick()
        idleUntil { storedTrack("track-3") == null && nav.currentDestination?.id != R.id.nav_track_fragment }
        assertNull(storedTrack("track-3"))
        assertTrue(nav.currentDestination?.id != R.id.nav_track_fragment)
    }

    @Test
    fun deletingATrackOnItsMapSheetDeletesItOnceConfirmedAndClosesTheSheet() {
        startTheApp()
        runBlocking {
            GlobalContext.get().get<LocalRepositoryHelper>()
                .clearPending(Track("track-4", Date(0), "Pier loop", "MAROON", true, false, 900f, 4f, 2f, 60_000L))
        }
        nav.navigate(R.id.trackActionsFragment, bundleOf("trackId" to "track-4"))
        // Waits until the actions sheet is on top and has a view whose click listener is a
        // TrackActionsClickListener.
        idleUntil { top() is TrackActionsFragment && views(top().requireView()).any { shadowOf(it).onClickListener is TrackActionsClickListener } }
        // Taps the view whose listener has kind 2; the deletion dialog confirmed next comes from
        // that tap.
        tap(top()) { it is TrackActionsClickListener && it.kind == 2 }
        assertTrue("the track stays until the sheet is confirmed", storedTrack("track-4") != null)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_deletion_delete)!!.performClick()
        idleUntil { storedTrack("track-4") == null && host.childFragmentManager.fragments.none { it is TrackActionsFragment } }
        assertNull(storedTrack("track-4"))
        assertTrue(host.childFragmentManager.fragments.none { it is TrackActionsFragment })
    }

    @Test
    fun signedOutThePurchaseSheetSendsToSignInUnpaid() {
        startTheApp()
        val data = """{"id":"scheme-7","title":"Lake Seliger","price":490,"isUpdated":false}"""
        // Registered before navigating, so it catches the sheet as it is created; the returned
        // getter gives null until then.
        val sheet = host.childFragmentManager.fromNextCreated { fragment: PurchaseFragment -> fragment.viewModel }
        nav.navigate(R.id.nav_purchase, bundleOf("purchase_data" to data, "purchase_type" to PurchaseType.SCHEME))
        idleUntil { sheet() != null }
        val viewModel = sheet()!!
        // The checkout config's id comes from the id in purchase_data.
        assertEquals("scheme-7", viewModel.checkoutConfig?.id)
        idleUntil { nav.currentDestination?.id == R.id.signInStartFragment }
        // The payment form's answer, as the sheet hands it on: with no sign-in nothing is paid. The sheet says sign-in is
        // needed (AuthRequired) and ends: the sign-in it opened, left with no result, closes it unpaid.
        ShadowToast.reset()
        // Calls onTokenized directly, as if the payment form had answered, while the user is still
        // signed out.
        runBlocking { viewModel.onTokenized(TokenizationResult("token-1", PaymentMethodType.BANK_CARD)) }
        assertTrue(ShadowToast.showedToast(app.getString(R.string.need_auth_error_title)))
        idleUntil { host.childFragmentManager.fragments.none { it is PurchaseFragment } }
        // Whatever state the sheet ends in, it must not be PaymentSuccess.
        assertTrue(viewModel.paymentResult.value != PaymentSuccess)
    }

    @Test
    fun theLocalSchemesFindButtonOpensTheWaters() {
        startTheApp()
        // Selecting the schemes tab shows the local schemes screen, whose find button must lead to
        // the waters.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_schemes
        idle()
        shown<ObroRoFragment>().binding.btnFindSchemes.performClick()
        idle()
        assertEquals(R.id.waterFragment, nav.currentDestination?.id)
    }
}
