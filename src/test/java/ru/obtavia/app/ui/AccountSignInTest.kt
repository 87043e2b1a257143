package ru.obtavia.app.ui

import android.app.Activity
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.api.model.ErrorInvalidSecret
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.qrAuth.QrAuthActivity
import ru.evtatia.sdk.auth.router.AuthProcessMapper
import ru.evtatia.sdk.auth.router.AuthRoute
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
 * option (stubs/kassa). The sign-in screens are still pending, so the test sends their stores the actions the
 * screens would, from the routes the process mapper gives each step, and does the nav host's part with their effects.
 * The signed-in account then approves another device's QR sign-in in the approval's own screens (QrAuthActivity).
 */
@RunWith(RobolectricTestRunner::class)
class AccountSignInTest : ScreenTest() {
    @Before
    fun startTheStandIns() {
        StandIns.start("kassa", 8084)
        StandIns.start("account", 8086)
    }

    private inline fun <reified T> Screen<*, *, *>.await(): T {
        idleUntil { effects.any { it is T } }
        return effects.filterIsInstance<T>().first()
    }

    private val routes = AuthProcessMapper()

    /** From the start screen to the phone code screen's route, as account [phone]. */
    private fun enterPhone(auth: AuthEntryActivity, phone: String): AuthRoute.PhoneConfirm {
        val loading = auth.screen<AuthLoading.State, AuthLoading.Action, AuthLoading.Effect>(auth.component.authLoadingViewModelFactory, "AuthLoading")
        loading.store.handleAction(AuthLoading.Action.Load(false))
        val route = routes.toRoute(loading.await<AuthLoading.Effect.ShowLogin>().process) as AuthRoute.LoginEnter
        val login = auth.screen<LoginEnter.State, LoginEnter.Action, LoginEnter.Effect>(auth.component.loginEnterViewModelFactory, "LoginEnter")
        login.store.handleAction(LoginEnter.Action.LoginChanged(phone))
        login.store.handleAction(LoginEnter.Action.CheckExpiration(route.processId, route.expireAt.value))
        return routes.toRoute(login.await<LoginEnter.Effect.ShowNextStep>().process) as AuthRoute.PhoneConfirm
    }

    private fun codeOf(route: AuthRoute.PhoneConfirm) =
        Regex("CODE ${route.processId} (\\d+)").findAll(StandIns.log("account")).last().groupValues[1]

    private fun confirm(auth: AuthEntryActivity, route: AuthRoute.PhoneConfirm, code: String) =
        auth.screen<PhoneConfirm.State, PhoneConfirm.Action, PhoneConfirm.Effect>(auth.component.phoneConfirmViewModelFactory, "PhoneConfirm").also {
            it.store.handleAction(PhoneConfirm.Action.CodeChanged(code, route.secretLength, route.processType, route.processId, route.expireAt.value))
        }

    /** Signs in with the code from the stand-in's log and finishes the activity with the account, as the nav host does. */
    private fun signIn(auth: AuthEntryActivity, phone: String): String {
        val code = enterPhone(auth, phone)
        val next = confirm(auth, code, codeOf(code)).await<PhoneConfirm.Effect.ShowNextStep>().process
        val route = routes.toRoute(next) as AuthRoute.AuthFinishingSuccess
        val finishing = auth.screen<AuthFinishingSuccess.State, AuthFinishingSuccess.Action, AuthFinishingSuccess.Effect>(
            auth.component.authFinishingSuccessViewModelFactory, "AuthFinishingSuccess")
        finishing.store.handleAction(AuthFinishingSuccess.Action.LoadAccount(route.processType, route.accessToken, route.bindSocialAccountResult))
        val finish = finishing.await<AuthFinishingSuccess.Effect.Finish>()
        auth.finishWithResult(finish.accessToken, finish.userAccount)
        return finish.accessToken
    }

    private fun newSignIn() = Robolectric.buildActivity(AuthEntryActivity::class.java).setup().get()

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

        val auth = Robolectric.buildActivity(AuthEntryActivity::class.java, started.intent).setup().get()
        signIn(auth, "+7 999 000-00-01")
        assertTrue(auth.isFinishing)
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(auth).resultIntent)
        idleUntil { form.isFinishing }
        assertEquals("Angler", form.walletAccount?.displayName?.title)
        val token = shadowOf(form).resultIntent.getStringExtra(Checkout.EXTRA_PAYMENT_TOKEN)!!
        assertTrue(StandIns.log("kassa").contains("token $token yoo_money"))
    }

    @Test
    fun aWrongCodeIsRefusedAndSignsNobodyIn() {
        val auth = newSignIn()
        val route = enterPhone(auth, "+7 999 000-00-02")
        val wrong = codeOf(route).map { if (it == '9') '0' else it + 1 }.joinToString("")
        val screen = confirm(auth, route, wrong)
        idleUntil { screen.states.lastOrNull() == PhoneConfirm.State.Content("", FeatureFailure(ErrorInvalidSecret(2))) }
        assertEquals(PhoneConfirm.State.Content("", FeatureFailure(ErrorInvalidSecret(2))), screen.states.last())
        assertTrue(screen.effects.isEmpty())
        assertTrue(!auth.isFinishing)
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
}
