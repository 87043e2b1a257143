package ru.obtavia.app.ui

import android.app.Activity
import android.content.Intent
import android.widget.Button
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import ru.evtatia.sdk.auth.AccountEntryActivity
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.AuthProcessMapper
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.qrAuth.QrAuthActivity
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.SavePaymentMethod
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity
import ru.obtavia.R
import ru.obtavia.app.ScreenTest
import ru.obtavia.app.StandIns
import java.math.BigDecimal
import java.util.Currency

/**
 * The account SDK's phone sign-in against the sign-in stand-in (stubs/account), opened from the checkout's wallet
 * option (stubs/kassa): the sign-in activity's screens (its nav host) take the phone on the login screen and the
 * code from the stand-in's log on the code screen; the finishing step ends the activity with the account.
 * The signed-in account then approves another device's QR sign-in in the approval's own screens (QrAuthActivity).
 */
@RunWith(RobolectricTestRunner::class)
class AccountSignInTest : ScreenTest() {
    @Before
    fun startTheStandIns() {
        StandIns.start("kassa", 8084)
        StandIns.start("account", 8086)
        // The screens' spinners animate without end; frames then come only as idleUntil lets the clock pass
        // (a free-running choreographer would advance the clock itself, frame after frame, and never let go).
        ShadowChoreographer.setPaused(true)
    }

    private fun openSignIn(intent: Intent? = null) = Robolectric.buildActivity(AuthEntryActivity::class.java, intent).setup().get()

    /** Waits for a shown node with [text] (a text, a field's label or a test tag). */
    private fun ComponentActivity.node(text: String): SemanticsNode {
        idleUntil(30_000) { composeNodes().any { text in it.texts() } }
        return composeNodes().first { text in it.texts() }
    }

    private fun ComponentActivity.type(field: String, value: String) =
        node(field).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))

    private inline fun <reified T> Screen<*, *, *>.await(): T {
        idleUntil { effects.any { it is T } }
        return effects.filterIsInstance<T>().first()
    }

    private val codeInput = "PhoneConfirmTestTags.smsCodeInput"

    /** Types [phone] on the login screen and sends it; gives the process the code screen then shows. */
    private fun enterPhone(auth: AuthEntryActivity, phone: String): String {
        auth.type(auth.getString(ru.evtatia.sdk.auth.R.string.auth_login_enter_input_label), phone)
        val send = auth.getString(ru.evtatia.sdk.auth.R.string.auth_login_enter_action_text)
        idleUntil { auth.canClick(send) }
        auth.clickOn(send)
        auth.node(codeInput)
        return Regex("CODE (\\S+) \\d+").findAll(StandIns.log("account")).last().groupValues[1]
    }

    private fun codeOf(processId: String) = Regex("CODE $processId (\\d+)").findAll(StandIns.log("account")).last().groupValues[1]

    /** The QR test's sign-in: the stores sent the screens' actions, the nav host's part done with their effects. */
    private val routes = AuthProcessMapper()

    /** From the start screen to the phone code screen's route, as account [phone]. */
    private fun enterPhoneInStores(auth: AuthEntryActivity, phone: String): AuthRoute.PhoneConfirm {
        val loading = auth.screen<AuthLoading.State, AuthLoading.Action, AuthLoading.Effect>(auth.component.authLoadingViewModelFactory, "AuthLoading")
        loading.store.handleAction(AuthLoading.Action.Load(false))
        val route = routes.toRoute(loading.await<AuthLoading.Effect.ShowLogin>().process) as AuthRoute.LoginEnter
        val login = auth.screen<LoginEnter.State, LoginEnter.Action, LoginEnter.Effect>(auth.component.loginEnterViewModelFactory, "LoginEnter")
        login.store.handleAction(LoginEnter.Action.LoginChanged(phone))
        login.store.handleAction(LoginEnter.Action.CheckExpiration(route.processId, route.expireAt.value))
        return routes.toRoute(login.await<LoginEnter.Effect.ShowNextStep>().process) as AuthRoute.PhoneConfirm
    }

    private fun codeOf(route: AuthRoute.PhoneConfirm): String =
        codeOf(route.processId)

    private fun confirm(auth: AuthEntryActivity, route: AuthRoute.PhoneConfirm, code: String) =
        auth.screen<PhoneConfirm.State, PhoneConfirm.Action, PhoneConfirm.Effect>(auth.component.phoneConfirmViewModelFactory, "PhoneConfirm").also {
            it.store.handleAction(PhoneConfirm.Action.CodeChanged(code, route.secretLength, route.processType, route.processId, route.expireAt.value))
        }

    /** Signs in with the code from the stand-in's log and finishes the activity with the account, as the nav host does. */
    private fun signIn(auth: AuthEntryActivity, phone: String): String {
        val code = enterPhoneInStores(auth, phone)
        val next = confirm(auth, code, codeOf(code)).await<PhoneConfirm.Effect.ShowNextStep>().process
        val route = routes.toRoute(next) as AuthRoute.AuthFinishingSuccess
        val finishing = auth.screen<AuthFinishingSuccess.State, AuthFinishingSuccess.Action, AuthFinishingSuccess.Effect>(
            auth.component.authFinishingSuccessViewModelFactory, "AuthFinishingSuccess")
        finishing.store.handleAction(AuthFinishingSuccess.Action.LoadAccount(route.processType, route.accessToken, route.bindSocialAccountResult))
        val finish = finishing.await<AuthFinishingSuccess.Effect.Finish>()
        auth.finishWithResult(finish.accessToken, finish.userAccount)
        return finish.accessToken
    }

    private fun newSignIn() = openSignIn()

    @Test
    fun theWalletOptionSignsInByPhoneAndTheAccountPaysInTheCheckout() {
        val params = PaymentParameters(Amount(BigDecimal("490"), Currency.getInstance("RUB")), "Lake Seliger", "Scheme", "key", "shop",
            SavePaymentMethod.OFF, setOf(PaymentMethodType.YOO_MONEY))
        val form = Robolectric.buildActivity(CheckoutActivity::class.java, Checkout.createTokenizeIntent(app, params)).setup().get()
        val wallet = form.getString(R.string.ym_option_wallet)
        idleUntil { (0 until form.content.childCount).any { (form.content.getChildAt(it) as? Button)?.text?.startsWith(wallet) == true } }
        (0 until form.content.childCount).map { form.content.getChildAt(it) }.filterIsInstance<Button>().first { it.text.startsWith(wallet) }.performClick()
        val started = shadowOf(form).nextStartedActivityForResult
        assertEquals(AuthEntryActivity::class.java.name, started.intent.component?.className)

        val auth = openSignIn(started.intent)
        auth.node(auth.getString(ru.evtatia.sdk.auth.R.string.auth_login_enter_screen_title))
        val processId = enterPhone(auth, "+7 999 000-00-01")
        // A wrong code is refused on the code screen: its error says so, the activity goes on.
        auth.type(codeInput, codeOf(processId).map { if (it == '9') '0' else it + 1 }.joinToString(""))
        val refused = auth.node("PhoneConfirmTestTags.codeErrorText")
        assertTrue(auth.getString(ru.evtatia.sdk.auth.R.string.auth_wrong_code_error, 2) in refused.texts())
        assertTrue(!auth.isFinishing)
        auth.type(codeInput, codeOf(processId))
        idleUntil { auth.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(auth).resultIntent)
        idleUntil { form.isFinishing }
        assertEquals("Angler", form.walletAccount?.displayName?.title)
        val token = shadowOf(form).resultIntent.getStringExtra(Checkout.EXTRA_PAYMENT_TOKEN)!!
        assertTrue(StandIns.log("kassa").contains("token $token yoo_money"))
    }

    /** Another device asks to sign in (it shows the process id as a QR code); a signed-in account opens its approval. */
    private fun openQrApproval(): Pair<String, QrAuthActivity> {
        val token = signIn(newSignIn(), "+7 999 000-00-01")
        val processId = Regex("\"processId\": \"([^\"]+)\"").find(app.postToTheAccountServer("auth/v1/sign-in", """{"application":"Desktop"}"""))!!.groupValues[1]
        val approval = Robolectric.buildActivity(QrAuthActivity::class.java, QrAuthActivity.createIntent(app, processId, token)).setup().get()
        idleUntil { approval.composeTexts().any { it.contains("127.0.0.1, Desktop") } }
        return processId to approval
    }

    @Test
    fun aSignedInAccountAcceptsAnotherDevicesQrSignInInItsScreens() {
        val (processId, approval) = openQrApproval()
        approval.clickOn(app.getString(R.string.auth_qr_info_accept))
        idleUntil { approval.composeTexts().contains(app.getString(R.string.auth_qr_success_title)) }
        assertTrue(StandIns.log("account").contains("ACCEPTED $processId"))
        approval.clickOn(app.getString(R.string.auth_qr_success_ok))
        idleUntil { approval.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(approval).resultCode)
    }

    @Test
    fun aSignInAlreadyAcceptedElsewhereGoesToTheFailureScreen() {
        val (processId, first) = openQrApproval()
        val second = Robolectric.buildActivity(QrAuthActivity::class.java, first.intent).setup().get()
        idleUntil { second.composeTexts().any { it.contains("127.0.0.1, Desktop") } }
        first.clickOn(app.getString(R.string.auth_qr_info_accept))
        idleUntil { StandIns.log("account").contains("ACCEPTED $processId") }
        second.clickOn(app.getString(R.string.auth_qr_info_accept))
        idleUntil { second.composeTexts().contains(app.getString(R.string.auth_qr_failure_title_time_out)) }
        second.clickOn(app.getString(R.string.auth_qr_failure_rescan))
        idleUntil { second.isFinishing }
        assertEquals(200, shadowOf(second).resultCode)
    }

    /** The signed-in account's profile (the account activity's nav host) shows the account the stand-in gives. */
    @Test
    fun theProfileShowsTheSignedInAccount() {
        val token = signIn(newSignIn(), "+7 999 000-00-02")
        val profile = Robolectric.buildActivity(AccountEntryActivity::class.java, AccountEntryActivity.createIntent(app, token, null)).setup().get()
        profile.node("Skipper")
        profile.node("+79990000002")
    }
}
