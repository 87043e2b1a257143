/*
 * Drives the purchase sheet and the payment SDK's checkout end to end under Robolectric. Each
 * screen test signs in by phone, opens the sheet, and takes the activity the main screen started
 * for a result. It then builds that activity by hand from the captured intent and hands the
 * activity's result back to the main screen, as the system would. The payment server is started
 * before every test, and the app server only by the helpers that open the app. Tests check both
 * servers' logs for what reached them, and the last tests call the SDK's API and tokenizer
 * directly without any screen.
 */
package ru.obtavia.app.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.content.DialogInterface
import android.net.Uri
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.shadows.ShadowAlertDialog
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.binding2.SettingsClickListener
import app.network.AuthRepository
import app.models.Water
import app.water.onItemClick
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
import org.robolectric.shadows.ShadowToast
import ru.evtatia.sdk.kassa.payments.api.CheckoutApis
import ru.evtatia.sdk.kassa.payments.api.PaymentDetailsApi
import ru.evtatia.sdk.kassa.payments.api.model.tokens.TokensRequestPaymentMethodId
import ru.evtatia.sdk.kassa.payments.model.PaymentIdCscConfirmation
import ru.evtatia.sdk.kassa.payments.model.RedirectConfirmation
import ru.evtatia.sdk.kassa.payments.model.TokenizeSuccess
import ru.evtatia.sdk.kassa.payments.payment.tokenize.ApiTokenizer
import ru.evtatia.sdk.kassa.payments.paymentAuth.TokenProvider
import ru.evtatia.sdk.kassa.payments.tmx.TmxSession
import ru.evtatia.sdk.yooprofiler.YooProfiler
import ru.evtatia.sdk.kassa.payments.model.ApiMethodException
import payment.flow.Stage3PaymentConfirmation
import payment.flow.Stage4PaymentPending
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.SavePaymentMethod
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity
import ru.evtatia.sdk.kassa.payments.ui.ConfirmationActivity
import ru.obtavia.R
import ru.obtavia.app.App
import ru.obtavia.app.StandIns
import ru.obtavia.app.databinding.DialogSignInPhoneBinding
import ru.obtavia.app.models.PurchaseType
import ru.obtavia.app.ScreenTest
import ru.obtavia.app.ui.fragments.purchase.PurchaseFragment
import ru.obtavia.app.ui.fragments.signin.SignInPhoneFragment
import ru.obtavia.app.ui.fragments.signin.SignInStartFragment
import ru.obtavia.app.ui.fragments.storeschemes.SchemesStoreFragment
import ru.obtavia.app.ui.fragments.water.WaterFragment
import signin.SignInStartClickListener
import stubs.keystore.AndroidKeyStoreProvider
import java.math.BigDecimal
import java.util.Currency

/**
 * The payment SDK's checkout as the purchase screen opens it, against the payment stand-in (stubs/kassa) and the
 * app's server stand-in (stubs/dap-server).
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest : ScreenTest() {
    /**
     * Runs before every test, so the payment server is up even for the tests at the end that call
     * the SDK without opening the app.
     */
    @Before
    fun startTheKassa() = StandIns.start("kassa", 8084)

    /**
     * Looks only at direct children of the form's content, so a button inside a nested layout is
     * not found. Matching by prefix lets a label find an option whose text goes on with its price.
     * Returns null when nothing matches, which is what the idleUntil callers poll for.
     */
    private fun CheckoutActivity.button(label: String): Button? =
        (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<Button>().firstOrNull { it.text.startsWith(label) }

    /**
     * Fills the card form and returns the same activity, so a call can chain straight off
     * setup().get().
     */
    private fun CheckoutActivity.fill(number: String): CheckoutActivity {
        // The card option is not there when the form starts, so clicking before this wait would
        // hit a null button.
        idleUntil { button(getString(R.string.ym_option_bank_card)) != null }
        button(getString(R.string.ym_option_bank_card))!!.performClick()
        // Read after the click, so the list holds whatever fields choosing the card option put
        // into the content.
        val fields = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<EditText>()
        // Values go to the EditTexts in order: number, expiry, security code. zip stops at the
        // shorter list, so extra fields stay empty and values without a field are dropped.
        fields.zip(listOf(number, "12/35", "123")).forEach { (field, value) -> field.setText(value) }
        // Nothing here waits for the result; callers poll isFinishing, or idle and inspect the
        // form when it must stay open.
        button(getString(R.string.ym_pay))!!.performClick()
        return this
    }

    /** Starts the app and signs in by [phone] from the settings tab with the code the app's server stand-in printed, as ServerScreensTest does. */
    private fun startSignedIn(phone: String): Pair<MainActivity, NavHostFragment> {
        // The app server is started on each call, before startTheApp, so the app's first requests
        // can reach it.
        StandIns.start("dap-server", 8080)
        val main = startTheApp()
        val host = this.host
        signInByPhone(phone)
        // Pops back to the settings destination, keeping it (inclusive is false), which drops the
        // sign-in screens from the stack. The schemes tab is then selected, so every caller starts
        // from there.
        host.navController.popBackStack(R.id.nav_settings_fragment, false)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.nav_schemes
        idle()
        return main to host
    }

    /**
     * Signed in by [phone], buys Seliger south depths with a card while the app's server refuses the next order once
     * with [code] (the test's own call to the stand-in), and waits for the sheet's question or message.
     */
    private fun payRefused(phone: String, code: Int): Pair<MainActivity, NavHostFragment> {
        val (main, host) = startSignedIn(phone)
        // The sheet's price of 490 is the amount the checkout and the servers' log lines are
        // checked against.
        val data = """{"id":"scheme-2","title":"Seliger south depths","price":490,"isUpdated":true}"""
        host.navController.navigate(R.id.nav_purchase, bundleOf("purchase_data" to data, "purchase_type" to PurchaseType.SCHEME))
        // The sheet starts the payment form for a result rather than showing it; peek leaves the
        // intent queued so the next line can take it.
        idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val checkout = shadowOf(main).nextStartedActivityForResult
        // The relative path is resolved against the base URL from resources. A base whose path
        // ends in a slash gets the route appended; without the slash, the base's last path segment
        // is replaced.
        val refuse = URL(URL(main.getString(R.string.server_base_url)), "_test/refuse/$code").openConnection() as HttpURLConnection
        refuse.requestMethod = "POST"
        // Fails here, before any payment, if the server did not accept the refusal, instead of
        // later as a dialog that never shows.
        assertEquals(200, refuse.responseCode)
        // Robolectric does not start activities by itself, so the form is built from the captured
        // intent.
        val form = Robolectric.buildActivity(CheckoutActivity::class.java, checkout.intent).setup().get().fill("4111 1111 1111 1111")
        idleUntil { form.isFinishing }
        // Passes the form's own result code and intent on, so the sheet sends the token to the app
        // server, which refuses that order.
        shadowOf(main).receiveResult(checkout.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        return main to host
    }

    @Test
    fun aFailedPaymentCreationAsksAndCheckingAgainReopensThePaymentForm() {
        // With a 503 refusal the sheet asks whether to check the payment rather than showing an
        // error.
        val (main, host) = payRefused("+7 900 555 70 72", 503)
        val question = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(main.getString(R.string.dialog_purchase_handling_title), shadowOf(question).title)
        // The positive answer starts the payment form again, and the sheet stays on the stack.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        assertEquals(CheckoutActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component?.className)
        assertTrue(host.childFragmentManager.fragments.any { it is PurchaseFragment })
    }

    @Test
    fun aRefusedPaymentShowsTheServerErrorAndClosesTheSheet() {
        // With a 400 refusal the sheet shows the server error message and then closes on its own,
        // without a question.
        val (main, host) = payRefused("+7 900 555 70 73", 400)
        assertEquals(main.getString(R.string.dialog_invoice_error_server), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        idleUntil { host.childFragmentManager.fragments.none { it is PurchaseFragment } }
        assertTrue(host.childFragmentManager.fragments.none { it is PurchaseFragment })
    }

    @Test
    fun aSchemePurchaseOpensTheCheckoutTokenizesACardAndOpensTheConfirmation() {
        val (main, host) = startSignedIn("+7 900 555 70 70")
        // The store of Lake Seliger, and the buy control of its paid scheme's row.
        host.navController.navigate(R.id.nav_buy_schemes)
        idleUntil { host.childFragmentManager.fragments.lastOrNull() is WaterFragment }
        (host.childFragmentManager.fragments.last() as WaterFragment).viewModel.onItemClick(Water("water-1", "Lake Seliger", 2))
        // The store is ready once its adapter holds both schemes of the water; the cast is
        // safe-called because the last fragment may still be the waters screen.
        idleUntil { (host.childFragmentManager.fragments.last() as? SchemesStoreFragment)?.adapterLazy?.itemCount == 2 }
        val store = host.childFragmentManager.fragments.last() as SchemesStoreFragment
        val list = store.binding.recyclerView.getRecyclerView()
        // Finds the row by id, so the test does not depend on list order. Scrolling and idling lay
        // the row out; findViewHolderForAdapterPosition returns null for a row that is not laid
        // out.
        val position = store.adapterLazy.currentList.indexOfFirst { it.id == "scheme-2" }
        list.scrollToPosition(position)
        idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.buy_button)!!.performClick()
        idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        // single() fails if the buy control opened no sheet or more than one.
        val viewModel = host.childFragmentManager.fragments.filterIsInstance<PurchaseFragment>().single().viewModel
        val checkout = shadowOf(main).nextStartedActivityForResult
        assertEquals(CheckoutActivity::class.java.name, checkout.intent.component?.className)
        val form = Robolectric.buildActivity(CheckoutActivity::class.java, checkout.intent).setup().get()
        idleUntil { form.button(form.getString(R.string.ym_option_bank_card)) != null }
        // The stand-in's options for 490 RUB, as far as the purchase asks for them (card, wallet, SBP).
        val offered = (0 until form.content.childCount).map { form.content.getChildAt(it) }.filterIsInstance<Button>()
        // Each expected text is the option's label, " · 490 " and the rouble symbol for the
        // default locale, in this exact order: card, SBP, wallet. For the card option that is its
        // label followed by " · 490 " and the symbol.
        assertEquals(listOf(R.string.ym_option_bank_card, R.string.ym_option_sbp, R.string.ym_option_wallet).map { form.getString(it) + " · 490 " + Currency.getInstance("RUB").symbol },
            offered.map { it.text.toString() })
        form.fill("4111 1111 1111 1111")
        idleUntil { form.isFinishing }
        val answer = shadowOf(form).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // The token is read from the form's result intent and must show up in the payment server's
        // log with the method, amount and currency.
        val token = Checkout.createTokenizationResult(answer).paymentToken
        assertTrue(StandIns.log("kassa").contains("token $token bank_card 490 RUB"))
        // The token reaches the app's server, whose order for the scheme asks for a confirmation there.
        shadowOf(main).receiveResult(checkout.intent, Activity.RESULT_OK, answer)
        idleUntil { viewModel.paymentResult.value is Stage3PaymentConfirmation }
        // The token is escaped because it is matched inside a regex; \d+ accepts whatever order
        // and user numbers the app server assigned.
        assertTrue(Regex("order order-\\d+ for scheme-2 by user-\\d+: pending, token ${Regex.escape(token)}").containsMatchIn(StandIns.log("dap-server")))
        // The order id from the confirmation stage is the one the later URL, log lines and pending
        // state are checked against.
        val order = (viewModel.paymentResult.value as Stage3PaymentConfirmation).orderId
        idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val confirm = shadowOf(main).nextStartedActivityForResult
        val page = Robolectric.buildActivity(ConfirmationActivity::class.java, confirm.intent).setup().get()
        idleUntil { page.content.childCount > 0 }
        val web = page.content.getChildAt(0) as WebView
        assertEquals("http://127.0.0.1:8080/pay/orders/$order", shadowOf(web).lastLoadedUrl)
        // The user confirms on the page (its form, as the browser posts it), which leads to the return address.
        val action = Regex("action=\"([^\"]+)\"").find(URL(shadowOf(web).lastLoadedUrl).readText())!!.groupValues[1]
        val post = URL(URL(shadowOf(web).lastLoadedUrl), action).openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        // Redirects are not followed, so the 303 and its Location header can be read.
        post.instanceFollowRedirects = false
        assertEquals(303, post.responseCode)
        // Hands the redirect target to the page's WebView client as a main-frame request;
        // returning true means the client takes over that address instead of loading it.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, pageRequest(post.getHeaderField("Location"))))
        idleUntil { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // Back from the confirmation, the server's check keeps the order unpaid, and the sheet asks what next.
        shadowOf(main).receiveResult(confirm.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(Stage4PaymentPending(order), viewModel.paymentResult.value)
        assertTrue(StandIns.log("dap-server").contains("GET /api/orders/$order/check"))
        val question = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(main.getString(R.string.dialog_invoice_pending_title), shadowOf(question).title)
        // Stopping closes the sheet; the order stays unpaid.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil { host.childFragmentManager.fragments.none { it is PurchaseFragment } }
        assertTrue(host.childFragmentManager.fragments.none { it is PurchaseFragment })
        assertEquals(Stage4PaymentPending(order), viewModel.paymentResult.value)
        assertTrue(StandIns.log("dap-server").contains("confirmed order $order: still pending"))
    }

    @Test
    fun aCancelOnThePaymentFormClosesTheSheet() {
        val (main, host) = startSignedIn("+7 900 555 70 71")
        val data = """{"id":"scheme-2","title":"Seliger south depths","price":490,"isUpdated":true}"""
        // Opens the sheet directly with the same purchase data, without going through the store.
        host.navController.navigate(R.id.nav_purchase, bundleOf("purchase_data" to data, "purchase_type" to PurchaseType.SCHEME))
        idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        // Back on the payment form.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idleUntil { host.childFragmentManager.fragments.none { it is PurchaseFragment } }
        assertTrue(host.childFragmentManager.fragments.none { it is PurchaseFragment })
        assertEquals(main.getString(R.string.purchase_cancel), ShadowToast.getTextOfLatestToast())
    }

    /** A main-frame navigation of the confirmation page to [url], as the WebView hands it to its client. */
    private fun pageRequest(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /** Signed out, the app opens the sheet for Seliger south depths, which sends to the sign-in. */
    private fun openTheSheetSignedOut(): MainActivity {
        // No sign-in happens here, so opening the purchase moves the navigation to the sign-in
        // start instead of the payment form.
        StandIns.start("dap-server", 8080)
        val main = startTheApp()
        val data = """{"id":"scheme-2","title":"Seliger south depths","price":490,"isUpdated":true}"""
        host.navController.navigate(R.id.nav_purchase, bundleOf("purchase_data" to data, "purchase_type" to PurchaseType.SCHEME))
        idleUntil { host.navController.currentDestination?.id == R.id.signInStartFragment }
        return main
    }

    @Test
    fun signedOutTheSheetSendsToSignInAndThePurchaseGoesOnAfterIt() {
        // It says so and opens the sign-in, with no payment form; once signed in, the purchase goes on to the form.
        val main = openTheSheetSignedOut()
        assertEquals(null, shadowOf(main).peekNextStartedActivityForResult())
        assertEquals(main.getString(R.string.need_auth_error_title), ShadowToast.getTextOfLatestToast())
        // The empty openTheSignIn lambda is passed because the sheet has already put the sign-in
        // on screen.
        signInByPhone("+7 900 555 70 74", openTheSignIn = {})
        idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        assertEquals(CheckoutActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun signedOutLeavingTheSignInWithoutSigningInClosesTheSheetUnpaid() {
        val main = openTheSheetSignedOut()
        var answer: Boolean? = null
        // answer stays null unless a result arrives, so the false checked below shows the sheet
        // sent a refusal rather than nothing.
        host.childFragmentManager.setFragmentResultListener("purchase_request_key", main) { _, bundle -> answer = bundle.getBoolean("purchase_request_result") }
        // Back on the sign-in: no result comes from it; the sheet says the purchase was cancelled and closes unpaid.
        (top() as SignInStartFragment).dialog!!.onBackPressed()
        idleUntil { host.childFragmentManager.fragments.none { it is PurchaseFragment } }
        assertTrue(host.childFragmentManager.fragments.none { it is PurchaseFragment })
        assertEquals(main.getString(R.string.purchase_cancel), ShadowToast.getTextOfLatestToast())
        assertEquals(false, answer)
        assertEquals(null, shadowOf(main).peekNextStartedActivityForResult())
    }

    @Test
    fun anSbpConfirmationListsTheBanksThatOpenTheLink() {
        // Builds the SBP confirmation directly from the SDK, with no sheet and no app server
        // involved.
        val intent = Checkout.createConfirmationIntent(app, "https://qr.example/AB12", PaymentMethodType.SBP, "key", "shop")
        val page = Robolectric.buildActivity(ConfirmationActivity::class.java, intent).setup().get()
        // The first child is not a bank button, so the wait needs more than two children and the
        // banks are read from index 1 on.
        idleUntil { page.content.childCount > 2 }
        val banks = (1 until page.content.childCount).map { page.content.getChildAt(it) as Button }
        assertEquals(listOf("Bank One", "Bank Two", "Bank Three"), banks.map { it.text.toString() })
        banks[1].performClick()
        // The started intent keeps the link's host and path and swaps its scheme for the one that
        // belongs to the second bank.
        assertEquals("bank100000000002://qr.example/AB12", shadowOf(page).nextStartedActivity.dataString)
    }

    @Test
    fun thePaymentServersRefusalComesWithItsCodeAndDescription() {
        // The negative amount is refused by the payment server. If the call succeeded instead,
        // exceptionOrNull would give null and the cast below would fail the test.
        val failure = runBlocking { CheckoutApis(app, "key").paymentDetails.getPaymentOptions("-5", "RUB", "off") }.exceptionOrNull()
        assertEquals(400, (failure as ApiMethodException).code)
        assertEquals("amount must be positive", failure.message)
    }

    @Test
    fun aCardSavedByTheShopIsTokenizedWithItsIdAndSecurityCode() {
        val api = CheckoutApis(app, "key").paymentDetails
        var sent: TokensRequestPaymentMethodId? = null
        // Delegates every member to the real API and overrides only tokenization, to record the
        // request it forwards unchanged.
        val seen = object : PaymentDetailsApi by api {
            override suspend fun tokenizePaymentMethodId(bearer: String?, request: TokensRequestPaymentMethodId) =
                api.tokenizePaymentMethodId(bearer, request.also { sent = it })
        }
        val rub = Currency.getInstance("RUB")
        val result = runBlocking {
            // The TokenProvider gives null, so no user token is sent; the saved method's id and
            // security code must reach the request exactly as given.
            ApiTokenizer(TmxSession(), YooProfiler(), seen, "shop", TokenProvider { null }).tokenizeWithCsc(Amount(BigDecimal("490"), rub),
                PaymentIdCscConfirmation(1, BigDecimal("490"), rub, "pm-saved-1", "123"), false, RedirectConfirmation("app://return"), null, null)
        }
        assertTrue(result is TokenizeSuccess)
        assertEquals("pm-saved-1" to "123", sent!!.paymentMethodId to sent!!.csc)
    }

    @Test
    fun aMistypedCardNumberIsShownAndNothingIsSent() {
        // Counted before and compared after, so token requests already in the log from earlier
        // tests do not matter.
        val sent = StandIns.log("kassa").lines().count { it.startsWith("POST /tokens") }
        val params = PaymentParameters(Amount(BigDecimal("490"), Currency.getInstance("RUB")), "Lake Seliger", "Scheme", "key", "shop", SavePaymentMethod.OFF)
        val form = Robolectric.buildActivity(CheckoutActivity::class.java, Checkout.createTokenizeIntent(app, params)).setup().get()
        // The number differs from the one accepted in the scheme purchase test only in its last
        // digit. The form must show the wrong-number text, stay open and send no token request.
        form.fill("4111 1111 1111 1112")
        idle()
        val texts = (0 until form.content.childCount).map { form.content.getChildAt(it) }.filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(form.getString(R.string.ym_wrong_card_number) in texts)
        assertFalse(form.isFinishing)
        assertEquals(sent, StandIns.log("kassa").lines().count { it.startsWith("POST /tokens") })
    }
}
