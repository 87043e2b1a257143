package ru.obtavia.app.ui

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding2.SettingsClickListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.obtavia.R
import ru.obtavia.app.App
import ru.obtavia.app.StandIns
import ru.obtavia.app.ScreenTest
import app.models.Water
import ru.obtavia.app.ui.fragments.news.newsDetails.NewsDetailsFragment
import ru.obtavia.app.ui.fragments.news.newsList.NewsFragment
import ru.obtavia.app.ui.fragments.obroro.ObroRoFragment
import org.robolectric.shadows.ShadowToast
import ru.obtavia.app.ui.fragments.settings.SettingsFragment
import ru.obtavia.app.ui.fragments.storeschemes.SchemesStoreFragment
import ru.obtavia.app.ui.fragments.water.WaterFragment
import stubs.keystore.AndroidKeyStoreProvider
import payment.flow.Stage4PaymentPending
import payment.flow.Stage3PaymentConfirmation
import payment.flow.TokenizationRequested
import ru.evtatia.sdk.kassa.payments.TokenizationResult
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.obtavia.app.ui.fragments.paywall.PaywallDialog
import ru.obtavia.app.ui.fragments.purchase.PurchaseFragment
import android.widget.EditText
import loadable.dataOrNull
import ru.obtavia.app.ui.fragments.comments.CommentFragment
import ru.obtavia.app.ui.fragments.comments.SchemeCommentsFragment
import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.widget.PhotoPickerClickListener
import org.robolectric.shadows.ShadowDialog
import rating.RatingDialog
import ru.obtavia.app.core.dialogs.ImageDialog
import ui.dialogs.DeletionDialog
import app.network.PreferencesStore
import app.network.RequestRouter
import app.water.onItemClick
import ru.obtavia.app.notifications.PushNotificationService
import tokens.TokenRepository
import app.binding2.AccountNavClickListener
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import com.google.android.material.textfield.TextInputLayout
import ru.obtavia.app.ui.view.CommentRatingBar
import org.koin.core.context.GlobalContext
import ru.obtavia.app.ui.fragments.settings.AccountManagementFragment
import ru.obtavia.app.ui.fragments.signin.SignInPhoneFragment
import ru.obtavia.app.ui.fragments.signin.SignInStartFragment

/**
 * The screens that ask the app's server, opened from the running app, against the server's stand-in
 * (stubs/dap-server, its seed in stubs/dap-server/seed).
 */
@RunWith(RobolectricTestRunner::class)
class ServerScreensTest : AppServerTest() {

    /** The texts a list shows now, row by row. */
    private fun texts(list: View): List<String> =
        views(list).filterIsInstance<TextView>().map { it.text.toString() }

    /** Whether [view] has a height and ends above the bottom of [window]. */
    private fun liesWithin(window: View, view: View) = view.height > 0 && IntArray(2).also(view::getLocationInWindow)[1] + view.height <= window.height

    /** The star drawables [bar] shows, from the first star to the fifth. */
    private fun stars(bar: View): List<Int> =
        listOf(R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5).map { shadowOf(bar.findViewById<ImageView>(it)!!.drawable).createdFromResId }

    @Test
    fun thePhoneSignInTakesTheServersCodeAfterAWrongOne() {
        startTheApp()
        signInByPhone("+7 900 555 12 34", wrongCodeFirst = true)
        assertTrue(runBlocking { auth.readSession() }!!.startsWith("at-"))
        // A correct code closes the sign-in.
        idleUntil { host.childFragmentManager.fragments.none { it is SignInPhoneFragment } }
        assertTrue(host.childFragmentManager.fragments.none { it is SignInPhoneFragment })
    }

    @Test
    fun aNewPushTokenIsSentForTheSignedInUserAndMarkedSent() {
        startTheApp()
        signInByPhone("+7 900 555 22 33")
        val tokens = GlobalContext.get().get<TokenRepository>()
        Robolectric.buildService(PushNotificationService::class.java).create().get().onNewToken("device-token-7")
        val prefs = (tokens.settingsRepository as PreferencesStore).prefs.getPrefs()
        idleUntil { prefs.contains("last_send_firebase_token_date") }
        assertTrue("session ${runBlocking { auth.readSession() }}; the server's log: " + StandIns.log("dap-server").takeLast(2000), prefs.contains("last_send_firebase_token_date"))
        assertTrue(Regex("firebase token of user-\\d+: device-token-7").containsMatchIn(StandIns.log("dap-server")))
    }

    /** The seed's water-1, with its two schemes. */
    private val lakeSeliger = Water("water-1", "Lake Seliger", 2)

    /** Opens the schemes store of the seed's [water] from the schemes tab, as a picked water does. */
    private fun openTheStoreOf(water: Water): SchemesStoreFragment {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_schemes
        idle()
        nav.navigate(R.id.nav_buy_schemes)
        idle()
        shown<WaterFragment>().viewModel.onItemClick(water)
        idle()
        val store = shown<SchemesStoreFragment>()
        idleUntil { store.adapterLazy.itemCount == water.schemesCount }
        idle()
        return store
    }

    /** The store's row of the scheme [name]. */
    private fun row(store: SchemesStoreFragment, name: String): View {
        val list = store.binding.recyclerView.getRecyclerView()
        val position = store.adapterLazy.currentList.indexOfFirst { it.name == name }
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Downloads the free scheme [name] of [water] from its row in the store, as a user does; returns the store. */
    private fun download(name: String, water: Water = lakeSeliger): SchemesStoreFragment {
        val store = openTheStoreOf(water)
        row(store, name).findViewById<View>(R.id.open_button)!!.performClick()
        val id = store.adapterLazy.currentList.first { it.name == name }.id
        val schemes = GlobalContext.get().get<RequestRouter>().config
        idleUntil { runBlocking { schemes.getScheme(id) } != null }
        return store
    }

    @Test
    fun theStartsCatalogueRefreshStoresWhenItRan() {
        startTheApp()
        val settings = GlobalContext.get().get<PreferencesStore>().prefs.getPrefs()
        idleUntil { settings.getLong("last_schemes_update_ts", -1L) > 0 }
        assertTrue(settings.getLong("last_schemes_update_ts", -1L) > 0)
    }

    @Test
    fun aFreeSchemeDownloadsFromItsRowInTheStore() {
        startTheApp()
        val store = download("Seliger north")
        val file = java.io.File(runBlocking { GlobalContext.get().get<RequestRouter>().config.getScheme("scheme-1") }!!.pathToFile)
        assertTrue(file.length() > 0)
        assertTrue(StandIns.log("dap-server").contains("GET /files/scheme-1.mbtiles"))
        // Its row leaves the download's cancel for the installed scheme's button.
        idleUntil { row(store, "Seliger north").findViewById<View>(R.id.downloading_view)!!.isShown }
        val row = row(store, "Seliger north")
        assertTrue(row.findViewById<View>(R.id.downloading_view)!!.isShown)
        assertFalse(row.findViewById<View>(R.id.downloading_group)!!.isShown)
        // That button shows the scheme on the map, and says so.
        assertEquals(app.getString(R.string.scheme_action_show_on_map), row.findViewById<TextView>(R.id.downloading_view)!!.text.toString())
    }

    @Test
    fun theSchemesTabNamesADownloadedSchemeAndOffersAReview() {
        startTheApp()
        download("Seliger north")
        nav.popBackStack(R.id.nav_schemes_fragment, false)
        idle()
        val tab = shown<ObroRoFragment>()
        idleUntil { texts(tab.binding.rvSchemes).contains("Seliger north") }
        assertTrue(texts(tab.binding.rvSchemes).containsAll(listOf("Seliger north", "Lake Seliger")))
        // Signed out, its review asks for the sign-in first; signed in, its editor opens.
        signInByPhone("+7 900 555 55 66") {
            views(tab.binding.rvSchemes).filterIsInstance<TextView>().first { it.text == tab.getString(R.string.comments_write_comment) }.performClick()
            idle()
            assertEquals(R.id.signInStartFragment, nav.currentDestination?.id)
        }
        idleUntil { top() is CommentFragment }
        assertEquals(R.id.newCommentFragment, nav.currentDestination?.id)
    }

    @Test
    fun aCommentIsWrittenListedAndDeletedOnADownloadedScheme() {
        startTheApp()
        signInByPhone("+7 900 555 33 44")
        nav.popBackStack(R.id.nav_settings_fragment, false)
        val store = download("Seliger north")
        idle()
        row(store, "Seliger north").findViewById<View>(R.id.rating_view)!!.performClick()
        idle()
        val comments = shown<SchemeCommentsFragment>()
        val others = comments.viewModel
        idleUntil { others.commentsState.value.dataOrNull()?.size == 2 && others.scheme.value != null }
        assertEquals(2, others.commentsState.value.dataOrNull()!!.size)
        assertNotNull(comments.binding.toolbar.navigationIcon)
        idle()
        comments.requireView().findViewById<View>(R.id.addCommentButton)!!.performClick()
        idle()
        val editor = shown<CommentFragment>().requireView()
        // Its stars take the theme's size.
        assertTrue(editor.findViewById<View>(R.id.star4)!!.width > 0)
        editor.findViewById<View>(R.id.star4)!!.performClick()
        val full = R.drawable.star_10
        assertEquals(listOf(full, full, full, full, R.drawable.star_00), stars(editor))
        editor.findViewById<EditText>(R.id.comment_text)!!.setText("Deep water along the east shore")
        idle()
        editor.findViewById<View>(R.id.send_button)!!.performClick()
        val written = Regex("comment (comment-\\d+) on scheme-1 by user-\\d+: Deep water along the east shore")
        idleUntil { written.containsMatchIn(StandIns.log("dap-server")) }
        val id = written.find(StandIns.log("dap-server"))!!.groupValues[1]
        // Back on the comments, the header counts it.
        idleUntil { host.childFragmentManager.fragments.lastOrNull() is SchemeCommentsFragment }
        val count = shown<SchemeCommentsFragment>().binding.commentsCount
        idleUntil { count.text == "3 reviews" }
        assertEquals("3 reviews", count.text.toString())
        // Opened again, the screen draws the user's own comment, the one the server lists.
        nav.popBackStack()
        idle()
        row(store, "Seliger north").findViewById<View>(R.id.rating_view)!!.performClick()
        idle()
        val listed = shown<SchemeCommentsFragment>()
        idleUntil { listed.viewModel.selectedComment.value?.id == id && listed.binding.commentText.isShown }
        assertEquals("Deep water along the east shore", listed.binding.commentText.text.toString())
        assertTrue(listed.binding.myCommentTitle.isShown && listed.binding.myCommentStatus.editButton.isShown)
        // Its stars once (with the average's), and no second "Write a review" beside its edit.
        assertEquals(2, views(listed.binding.ratingView).count { it is CommentRatingBar && it.isShown })
        // The average (5, 4 and 4: 4.33) fills four stars and a third of the fifth; the user's 4 leave the fifth empty.
        assertEquals(setOf(listOf(full, full, full, full, R.drawable.star_03), listOf(full, full, full, full, R.drawable.star_00)),
            views(listed.binding.ratingView).filterIsInstance<CommentRatingBar>().map { stars(it) }.toSet())
        assertFalse(listed.binding.writeCommentButton.isShown)
        listed.requireView().findViewById<View>(R.id.deleteCommentButton)!!.performClick()
        idleUntil { StandIns.log("dap-server").contains("comment $id deleted") }
        idleUntil { ShadowToast.getTextOfLatestToast() == listed.getString(R.string.my_comments_delete_success) }
        assertEquals(listed.getString(R.string.my_comments_delete_success), ShadowToast.getTextOfLatestToast())
        idleUntil { listed.binding.commentsCount.text == "2 reviews" }
        assertEquals("2 reviews", listed.binding.commentsCount.text.toString())
        assertNull(listed.viewModel.selectedComment.value)
        assertFalse(listed.binding.myCommentTitle.isShown || listed.binding.myCommentStatus.editButton.isShown)
        assertFalse(listed.requireView().findViewById<View>(R.id.deleteCommentButton)!!.isShown)
    }

    /** Downloads Seliger north and opens its comments from its row in the store, once they name the scheme. */
    private fun openTheCommentsOfSeligerNorth(): SchemeCommentsFragment {
        val store = download("Seliger north")
        idle()
        row(store, "Seliger north").findViewById<View>(R.id.rating_view)!!.performClick()
        idle()
        val comments = shown<SchemeCommentsFragment>()
        idleUntil { comments.viewModel.scheme.value != null }
        return comments
    }

    @Test
    fun signedInFromTheCommentsTheReviewEditorOpensOverThem() {
        startTheApp()
        val comments = openTheCommentsOfSeligerNorth()
        // Signed out, "Write a review" asks for the sign-in; once signed in, the editor opens and the sheets are gone.
        signInByPhone("+7 900 555 44 55") {
            comments.requireView().findViewById<View>(R.id.addCommentButton)!!.performClick()
            idle()
        }
        idleUntil { top() is CommentFragment }
        assertEquals(R.id.newCommentFragment, nav.currentDestination?.id)
        assertTrue(host.childFragmentManager.fragments.none { it is SignInPhoneFragment || it is SignInStartFragment })
    }

    /** Signed in as [phone], opens the review editor of the downloaded Seliger north from its comments, as a user does. */
    private fun openTheReviewEditor(phone: String): CommentFragment {
        startTheApp()
        signInByPhone(phone)
        nav.popBackStack(R.id.nav_settings_fragment, false)
        openTheCommentsOfSeligerNorth().requireView().findViewById<View>(R.id.addCommentButton)!!.performClick()
        idleUntil { top() is CommentFragment }
        return shown()
    }

    @Test
    fun leavingTheReviewEditorWithATypedReviewAsksFirst() {
        val editor = openTheReviewEditor("+7 900 555 66 77").requireView()
        editor.findViewById<EditText>(R.id.comment_text)!!.setText("Shallow by the island")
        idle()
        editor.findViewById<View>(R.id.close_button)!!.performClick()
        idle()
        // The editor stays under the sheet until the user confirms.
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet is DeletionDialog && sheet.isShowing)
        assertEquals(R.id.newCommentFragment, nav.currentDestination?.id)
        sheet.findViewById<View>(R.id.btn_dialog_deletion_delete)!!.performClick()
        idleUntil { nav.currentDestination?.id == R.id.schemeCommentsFragment }
        assertEquals(R.id.schemeCommentsFragment, nav.currentDestination?.id)
    }

    @Test
    fun aReviewOver300CharactersIsRefusedBeforeItIsSent() {
        val editor = openTheReviewEditor("+7 900 555 10 20").requireView()
        editor.findViewById<View>(R.id.star4)!!.performClick()
        editor.findViewById<EditText>(R.id.comment_text)!!.setText("a".repeat(301))
        idle()
        editor.findViewById<View>(R.id.send_button)!!.performClick()
        val refused = app.getString(R.string.new_comment_bad_request)
        idleUntil { ShadowToast.getTextOfLatestToast() == refused }
        assertEquals(refused, ShadowToast.getTextOfLatestToast())
        assertFalse(StandIns.log("dap-server").contains("a".repeat(301)))
        assertEquals(R.id.newCommentFragment, nav.currentDestination?.id)
    }

    @Test
    fun theReviewEditorsNoteOpensTheRatingSheet() {
        val editor = openTheReviewEditor("+7 900 555 77 88").requireView()
        editor.findViewById<View>(R.id.disclaimer)!!.performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet is RatingDialog && sheet.isShowing)
        // The sheet tells what its link names, on the window under its drag line.
        val told = listOf(app.getString(R.string.new_comment_disclaimer), app.getString(R.string.new_comment_disclaimer_text))
        val window = sheet.window!!.decorView
        val lines = views(window).filterIsInstance<TextView>().filter { it.text.toString() in told }
        assertEquals(told, lines.map { it.text.toString() })
        assertTrue(lines.all { liesWithin(window, it) })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // The picker's background drawn.
    fun aPhotoPickedInTheReviewEditorShowsAndOpensItsPreviewAndIsSent() {
        val editor = openTheReviewEditor("+7 900 555 88 99")
        // The gallery hands a content uri, as a phone's picker does.
        val photo = Uri.parse("content://media/picker/0/media/1000")
        val bytes = ByteArray(16) { it.toByte() }
        shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { bytes.inputStream() }
        opensThePhotoChoicesWhole(editor.requireView().findViewById<View>(R.id.photo_picker_widget)!!)
        tap(editor) { it is PhotoPickerClickListener && it.action == 2 }
        val picker = generateSequence { shadowOf(activity).nextStartedActivityForResult }.last()
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))
        idle()
        assertEquals(photo, editor.viewModel.photoUri)
        // The picker shows it; a tap on it opens its preview.
        val shown = editor.requireView().findViewById<View>(R.id.point_image_container)!!
        assertTrue(shown.isShown)
        shown.performClick()
        idleUntil { top() is ImageDialog }
        assertEquals(R.id.image_dialog2, nav.currentDestination?.id)
        assertEquals(photo.toString(), top().requireArguments().getString("preview"))
        // Back in the editor, the review is sent with it: the server keeps the photo's bytes as its image.
        nav.popBackStack()
        idle()
        editor.requireView().findViewById<View>(R.id.star5)!!.performClick()
        editor.requireView().findViewById<EditText>(R.id.comment_text)!!.setText("Reeds by the shore")
        idle()
        editor.requireView().findViewById<View>(R.id.send_button)!!.performClick()
        idleUntil { (top() as? SchemeCommentsFragment)?.viewModel?.selectedComment?.value != null }
        val comments = top() as SchemeCommentsFragment
        val sent = comments.viewModel.selectedComment.value!!
        assertNotNull(sent.image)
        assertTrue(bytes.contentEquals(java.net.URL(sent.image).readBytes()))
        // Deleted again, as the other tests of Seliger north's reviews expect them.
        comments.requireView().findViewById<View>(R.id.deleteCommentButton)!!.performClick()
        idleUntil { StandIns.log("dap-server").contains("comment ${sent.id} deleted") }
    }

    @Test
    @Config(qualifiers = "h891dp") // A phone's height: the collapsed sheet's peek holds the whole sheet.
    fun aUsersOwnReviewOfASchemeWithNoOtherReviewsIsShownOnItsComments() {
        startTheApp()
        signInByPhone("+7 900 555 20 21")
        nav.popBackStack(R.id.nav_settings_fragment, false)
        // The seed's Mologa mouth has no reviews; downloaded, the schemes tab offers its review.
        val rybinskReach = Water("water-2", "Volga, Rybinsk reach", 9)
        download("Mologa mouth", rybinskReach)
        nav.popBackStack(R.id.nav_schemes_fragment, false)
        idle()
        val tab = shown<ObroRoFragment>()
        idleUntil { texts(tab.binding.rvSchemes).contains(tab.getString(R.string.comments_write_comment)) }
        views(tab.binding.rvSchemes).filterIsInstance<TextView>().first { it.text == tab.getString(R.string.comments_write_comment) }.performClick()
        idleUntil { top() is CommentFragment }
        val editor = shown<CommentFragment>().requireView()
        editor.findViewById<View>(R.id.star2)!!.performClick()
        editor.findViewById<EditText>(R.id.comment_text)!!.setText("Shallow at the mouth")
        idle()
        editor.findViewById<View>(R.id.send_button)!!.performClick()
        idleUntil { host.childFragmentManager.fragments.lastOrNull() is ObroRoFragment }
        // Its row in the store rates it 2.0 and opens its comments: the rating view with the review alone.
        val rating = row(openTheStoreOf(rybinskReach), "Mologa mouth").findViewById<TextView>(R.id.rating_view)!!
        assertEquals("2.0", rating.text.toString())
        rating.performClick()
        idle()
        val comments = shown<SchemeCommentsFragment>().binding
        idleUntil { comments.commentText.isShown }
        assertEquals("Shallow at the mouth", comments.commentText.text.toString())
        assertTrue(comments.ratingView.isShown && comments.myCommentTitle.isShown)
        assertFalse(comments.commentsView.isShown || comments.emptyView.isShown)
        // Its footer names the scheme.
        val footerName = comments.root.findViewById<TextView>(R.id.schemeNameText)!!
        assertTrue(footerName.isShown)
        assertEquals("Mologa mouth", footerName.text.toString())
        // Its rating details sheet is headed as its button says, counts the one two-star review, and its texts lie
        // within the window.
        comments.detailsRatingButton.performClick()
        idle()
        val window = ShadowDialog.getLatestDialog().window!!.decorView
        val lines = views(window).filterIsInstance<TextView>().filter { it.text.isNotEmpty() }
        val shownTexts = texts(window)
        assertTrue(shownTexts.toString(), shownTexts.containsAll(listOf(app.getString(R.string.comments_rating_details), "2 stars", "1")))
        assertEquals(emptyList<String>(), lines.filterNot { liesWithin(window, it) }.map { it.text.toString() })
    }

    /**
     * The purchase sheet shown now takes the payment form's answer as the sheet hands it on, and the user
     * comes back from the confirmation page the server named: the server's check of [kind] (orders or
     * subscriptions) keeps it unpaid.
     */
    private fun payAndComeBack(kind: String) {
        val sheet = shown<PurchaseFragment>()
        // The sheet first opens the payment form (its purchase start); the form's answer comes after.
        idleUntil { sheet.viewModel.paymentResult.value is TokenizationRequested }
        runBlocking { sheet.viewModel.onTokenized(TokenizationResult("token-1", PaymentMethodType.BANK_CARD)) }
        idle()
        val confirmation = sheet.viewModel.paymentResult.value as Stage3PaymentConfirmation
        assertTrue(confirmation.invoiceConfirmation.confirmationUrl.startsWith("http://127.0.0.1:8080/pay/$kind/"))
        sheet.viewModel.resumePayment()
        val pending = Stage4PaymentPending(confirmation.orderId)
        idleUntil { sheet.viewModel.paymentResult.value == pending }
        assertEquals(pending, sheet.viewModel.paymentResult.value)
        assertTrue(StandIns.log("dap-server").contains("GET /api/$kind/${confirmation.orderId}/check HTTP/1.1\" 200"))
    }

    @Test
    fun thePaywallOffersTheServersPlansAndASubscriptionStaysUnpaid() {
        startTheApp()
        signInByPhone("+7 900 555 66 77")
        nav.popBackStack(R.id.nav_settings_fragment, false)
        idle()
        tap(shown<SettingsFragment>()) { it is SettingsClickListener && it.type == 5 }
        // Without a subscription, the account's subscription control opens the paywall.
        tap(shown<AccountManagementFragment>()) { it is AccountNavClickListener && it.type == 4 }
        val paywall = shown<PaywallDialog>()
        idleUntil { paywall.viewModel.plans.value.size == 2 }
        assertEquals(listOf("sub.month", "sub.year"), paywall.viewModel.plans.value.keys.toList())
        paywall.startPurchase()
        idle()
        payAndComeBack("subscriptions")
        assertTrue(Regex("subscription subscription-\\d+ \\(sub.month\\) for user-\\d+: pending").containsMatchIn(StandIns.log("dap-server")))
    }

    @Test
    fun theWaterCatalogueListsTheWatersAndTheSearchFindsASchemeByName() {
        startTheApp()
        // The schemes tab's way to the waters (DialogClickListener's last kind).
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_schemes
        idle()
        nav.navigate(R.id.nav_buy_schemes)
        idle()
        val waters = shown<WaterFragment>().binding.contentView.getRecyclerView()
        assertNotNull(shown<WaterFragment>().binding.toolbar.navigationIcon)
        idleUntil { waters.adapter!!.itemCount == 3 }
        assertEquals(3, waters.adapter!!.itemCount)
        idle()
        views(waters).filterIsInstance<TextView>().first { it.text == "Lake Seliger" }.let { row ->
            generateSequence(row as View) { it.parent as? View }.first { it.parent === waters }.performClick()
        }
        idle()
        val store = shown<SchemesStoreFragment>()
        idleUntil { store.adapterLazy.itemCount == 2 }
        assertEquals(listOf("Seliger north", "Seliger south depths"), store.adapterLazy.currentList.map { it.name })
        assertNotNull(store.binding.toolbar.navigationIcon)

        // Each scheme's size in megabytes, as its file's is (a few kilobytes: 1 MB).
        idle()
        val north = row(store, "Seliger north")
        assertEquals("1 MB", north.findViewById<TextView>(R.id.size_view)!!.text.toString())
        // Not on the device yet, its button downloads it, and says so.
        val download = north.findViewById<TextView>(R.id.open_button)!!
        assertTrue(download.isShown && download.text.toString() == app.getString(R.string.scheme_action_download))

        // The waters toolbar's search opens the store without a water: the scheme search.
        nav.popBackStack()
        idle()
        assertTrue(shown<WaterFragment>().binding.toolbar.menu.performIdentifierAction(R.id.search_schemes, 0))
        idle()
        val search = shown<SchemesStoreFragment>()
        val query = search.binding.searchBar.firstView as TextInputEditText
        // Its field says what it searches; its end icon (no toolbar here) leads back.
        val field = search.binding.searchBar.secondView as TextInputLayout
        assertEquals(search.getString(R.string.schemes_search), field.hint.toString())
        assertTrue(field.isEndIconVisible)
        // A search that finds nothing says so.
        query.setText("pike lake")
        val message = search.binding.storeAppExceptionView
        idleUntil { message.isShown && texts(message).contains(search.getString(R.string.not_found)) }
        assertTrue(texts(message).contains(search.getString(R.string.not_found)))
        query.setText("skerr")
        idleUntil { search.adapterLazy.currentList.map { it.name } == listOf("Ladoga skerries") }
        assertEquals(listOf("Ladoga skerries"), search.adapterLazy.currentList.map { it.name })
        assertFalse(message.isShown)
        field.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!.performClick()
        idle()
        assertEquals(R.id.waterFragment, nav.currentDestination?.id)
    }

    /** The news list, opened from the settings' news entry, once it holds the server's three news. */
    private fun openTheNewsList(): RecyclerView {
        val settings = openSettings()
        views(settings.requireView()).first { (shadowOf(it).onClickListener as? SettingsClickListener)?.type == 0 }.performClick()
        idle()
        val list = shown<NewsFragment>().binding.rvNews.getRecyclerView()
        idleUntil { list.adapter!!.itemCount == 3 }
        idle()
        return list
    }

    @Test
    fun theNewsListShowsTheServersNewsAndAnItemsDetails() {
        startTheApp()
        val list = openTheNewsList()
        assertNotNull(shown<NewsFragment>().binding.toolBar.navigationIcon)
        assertTrue(texts(list).containsAll(listOf("New scheme for Seliger south", "Autumn season notes")))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        val details = shown<NewsDetailsFragment>()
        val text = details.binding.tvNewsDescription
        idleUntil { text.text.isNotEmpty() }
        assertEquals("The channel scheme of the Rybinsk reach can be downloaded free of charge.", text.text.toString())
        // The news shows, not the stub with its retry.
        idleUntil { details.binding.loadingStub.isShown }
        assertTrue(details.binding.loadingStub.isShown)
        assertFalse(details.binding.swipeRefresh.isShown)
        // The toolbar's back leads to the list; another item opened next shows its own text.
        views(details.binding.tbNews).filterIsInstance<ImageButton>().single().performClick()
        idle()
        val again = shown<NewsFragment>().binding.rvNews.getRecyclerView()
        idleUntil { again.findViewHolderForAdapterPosition(0) != null }
        again.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val next = shown<NewsDetailsFragment>().binding.tvNewsDescription
        idleUntil { next.text.isNotEmpty() }
        assertEquals("The southern depths of Lake Seliger are now mapped in a paid scheme.", next.text.toString())
    }

    @Test
    fun aNewsItemsSchemeOpensItsWatersStoreAtThatScheme() {
        startTheApp()
        // The seed's second news names the Rybinsk reach channel, the last of its water's nine schemes.
        openTheNewsList().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        val button = shown<NewsDetailsFragment>().binding.btnNewsScheme
        idleUntil { button.isShown }
        button.performClick()
        idle()
        val store = shown<SchemesStoreFragment>()
        idleUntil { store.adapterLazy.itemCount == 9 }
        idle()
        assertEquals("Volga, Rybinsk reach", store.binding.toolbar.title.toString())
        val row = store.binding.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(8)
        assertEquals("Rybinsk reach channel", store.adapterLazy.currentList[8].name)
        assertTrue(row != null && row.itemView.isShown)
    }

    @Test
    fun theNewsDetailsAllNewsButtonOpensTheNewsList() {
        startTheApp()
        openTheNewsList().findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        val details = shown<NewsDetailsFragment>()
        idleUntil { details.binding.retry.isShown }
        // A news with no scheme offers none.
        assertFalse(details.binding.btnNewsScheme.isShown)
        details.binding.retry.performClick()
        idle()
        assertEquals(R.id.nav_news_fragment, nav.currentDestination?.id)
        assertEquals(listOf(R.id.nav_news_fragment, R.id.nav_news_details_fragment, R.id.nav_news_fragment),
            nav.currentBackStack.value.map { it.destination.id }.takeLast(3))
    }
}
