package ru.obtavia.app.ui

import ru.obtavia.app.ScreenTest
import android.Manifest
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
import comments.SchemeCommentsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import payment.flow.AuthRequired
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
        nav.navigate(R.id.newCommentFragment, bundleOf("schemeId" to "scheme-7", "schemeName" to "Lake Seliger"))
        idle()
        val screen = shown<CommentFragment>().requireView()
        assertEquals("Lake Seliger", screen.findViewById<TextView>(R.id.scheme_name_text)!!.text.toString())
        val send = screen.findViewById<View>(R.id.send_button)!!
        assertFalse(send.isEnabled)
        screen.findViewById<View>(R.id.star4)!!.performClick()
        screen.findViewById<EditText>(R.id.comment_text)!!.setText("Deep water along the east shore")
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
        runBlocking { tracks.clearPending(track) }
        nav.navigate(R.id.nav_track_fragment, bundleOf("argTrackId" to "track-1"))
        idle()
        idleUntil { (shown<TrackFragment>().viewModel as TracksViewModel).trackState.value != null }
        idle()
        val name = shown<TrackFragment>().requireView().findViewById<TextView>(R.id.track_name_input)!!
        assertEquals("Morning run to the dam", name.text.toString())
    }

    @Test
    fun signedOutThePurchaseSheetClosesUnpaid() {
        startTheApp()
        var result: Boolean? = null
        host.childFragmentManager.setFragmentResultListener("purchase_request_key", activity) { _, bundle ->
            result = bundle.getBoolean("purchase_request_result")
        }
        val data = """{"id":"scheme-7","title":"Lake Seliger","price":490,"isUpdated":false}"""
        val sheet = host.childFragmentManager.fromNextCreated { fragment: PurchaseFragment -> fragment.viewModel }
        nav.navigate(R.id.nav_purchase, bundleOf("purchase_data" to data, "purchase_type" to PurchaseType.SCHEME))
        idleUntil { sheet() != null }
        val viewModel = sheet()!!
        assertEquals("scheme-7", viewModel.checkoutConfig?.id)
        idleUntil { result != null }
        assertEquals(false, result)
        // The payment form's answer, as the sheet hands it on: with no sign-in nothing is paid.
        runBlocking { viewModel.onTokenized(TokenizationResult("token-1", PaymentMethodType.BANK_CARD)) }
        assertEquals(AuthRequired, viewModel.uiStateFlow.value)
        assertTrue(viewModel.paymentResult.value != PaymentSuccess)
    }

    @Test
    fun theLocalSchemesFindButtonOpensTheWaters() {
        startTheApp()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_schemes
        idle()
        shown<ObroRoFragment>().binding.btnFindSchemes.performClick()
        idle()
        assertEquals(R.id.nav_buy_schemes, nav.currentDestination?.id)
    }
}
