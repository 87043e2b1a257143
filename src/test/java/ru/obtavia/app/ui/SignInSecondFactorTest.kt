package ru.obtavia.app.ui

import android.app.Activity
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.SavePaymentMethod
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity
import ru.evtatia.sdk.two_fa.EntryPointActivity
import ru.obtavia.R
import ru.obtavia.app.ScreenTest
import ru.obtavia.app.StandIns
import java.math.BigDecimal
import java.util.Currency

/**
 * The checkout's wallet option signs in an account that confirms its sign-ins with a second factor (stubs/account,
 * seed two_fa.json requiredFor) on the sign-in's own screens: the login screen takes the phone, the code screen the
 * code from the stand-in's log; the service then asks for the phone on the phone screen, whose answer starts the
 * second factor (EntryPointActivity, the SMS code from the log); its result finishes the sign-in, and the checkout
 * gets the account.
 */
@RunWith(RobolectricTestRunner::class)
class SignInSecondFactorTest : ScreenTest() {
    @Before
    fun startTheStandIns() {
        StandIns.start("kassa", 8084)
        StandIns.start("account", 8086)
        // The screens' spinners animate without end: frames come only as idleUntil lets the clock pass.
        ShadowChoreographer.setPaused(true)
    }

    private fun <T : Activity> open(controller: ActivityController<T>): T = controller.setup().get()

    /** Types [value] into the one text field shown with [title] (once the screen before it has gone). */
    private fun Activity.type(title: String, value: String) {
        idleUntil(30_000) { title in composeTexts() && composeNodes().count { SemanticsActions.SetText in it.config } == 1 }
        composeNodes().single { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
    }

    /** Clicks [label] once its control is enabled on the screen shown with [title]. */
    private fun Activity.send(title: String, label: String) {
        idleUntil(30_000) { title in composeTexts() && canClick(label) }
        clickOn(label)
    }

    private fun lastOf(line: String) = Regex(line).findAll(StandIns.log("account")).last().groupValues[1]

    @Test
    fun theWalletOptionSignsInThroughTheSecondFactorAndTheCheckoutGetsTheAccount() {
        val params = PaymentParameters(Amount(BigDecimal("490"), Currency.getInstance("RUB")), "Lake Seliger", "Scheme", "key", "shop",
            SavePaymentMethod.OFF, setOf(PaymentMethodType.YOO_MONEY))
        val form = open(Robolectric.buildActivity(CheckoutActivity::class.java, Checkout.createTokenizeIntent(app, params)))
        val wallet = form.getString(R.string.ym_option_wallet)
        idleUntil { (0 until form.content.childCount).any { (form.content.getChildAt(it) as? Button)?.text?.startsWith(wallet) == true } }
        (0 until form.content.childCount).map { form.content.getChildAt(it) }.filterIsInstance<Button>().first { it.text.startsWith(wallet) }.performClick()
        val signIn = shadowOf(form).nextStartedActivityForResult
        val auth = open(Robolectric.buildActivity(AuthEntryActivity::class.java, signIn.intent))

        val logged = StandIns.log("account").length
        auth.type(auth.getString(R.string.auth_login_enter_screen_title), "+7 999 000-00-03")
        auth.send(auth.getString(R.string.auth_login_enter_screen_title), auth.getString(R.string.auth_login_enter_action_text))
        idleUntil { StandIns.log("account").substring(logged).contains("CODE ") }
        val processId = lastOf("CODE (\\S+) \\d+")
        auth.type(auth.getString(R.string.auth_phone_confirm_title), lastOf("CODE $processId (\\d+)"))

        // The phone code passed: the phone screen asks for the phone (the one the login took), whose answer starts
        // the second factor.
        auth.send(auth.getString(R.string.auth_phone_enter_screen_title), auth.getString(R.string.auth_phone_enter_action_text))
        idleUntil { shadowOf(auth).peekNextStartedActivityForResult() != null }
        val started = shadowOf(auth).nextStartedActivityForResult
        assertEquals(EntryPointActivity::class.java.name, started.intent.component?.className)
        assertTrue(StandIns.log("account").contains("REQUIRE_2FA $processId"))

        val twoFa = open(Robolectric.buildActivity(EntryPointActivity::class.java, started.intent))
        idleUntil { Regex("TWO_FA $processId SMS").containsMatchIn(StandIns.log("account")) }
        twoFa.type(twoFa.getString(R.string.two_fa_sms_title), lastOf("TWO_FA $processId SMS (\\d+)"))
        idleUntil { twoFa.isFinishing }
        shadowOf(auth).receiveResult(started.intent, shadowOf(twoFa).resultCode, shadowOf(twoFa).resultIntent)

        idleUntil(30_000) { auth.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        shadowOf(form).receiveResult(signIn.intent, Activity.RESULT_OK, shadowOf(auth).resultIntent)
        idleUntil { form.isFinishing }
        assertEquals("Captain", form.walletAccount?.displayName?.title)
    }
}
