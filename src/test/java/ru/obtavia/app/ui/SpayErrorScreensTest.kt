package ru.obtavia.app.ui

import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import app.spay.DenyBlockFragment
import app.spay.NoCardScreen
import app.spay.NoMatchingCardsFragment
import app.spay.OtpErrorFragment
import app.spay.OtpFragment
import app.spay.PhoneNumberBinding
import app.spay.SpayBottomSheetDialog
import app.spay.SpaySdkHolder
import app.spay.SpaySdkHooks
import app.spay.SpaySheetGraph
import java.math.BigDecimal
import java.util.Currency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.SavePaymentMethod
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity
import ru.obtavia.R
import ru.obtavia.app.ScreenTest
import ru.obtavia.app.StandIns
import spay.sdk.RedirectActivity

/** The pay sheet's error screens, as the pay stand-in (stubs/spay, seed accounts.json) answers the phone typed. */
@RunWith(RobolectricTestRunner::class)
class SpayErrorScreensTest : ScreenTest() {
    private lateinit var sdk: RedirectActivity

    @Before
    fun startTheStandIns() {
        StandIns.start("kassa", 8084)
        StandIns.start("spay", 8085)
    }

    @After
    fun closeTheSheet() {
        if (::sdk.isInitialized) sdk.finish()
        SpaySdkHolder.instance = null
        SpaySdkHooks.userIdManager = null
    }

    private val graph get() = SpaySdkHolder.instance!!.value as SpaySheetGraph

    private fun step(): Fragment? =
        (sdk.supportFragmentManager.findFragmentByTag("SpayBottomSheetDialog") as SpayBottomSheetDialog?)?.childFragmentManager?.fragments?.lastOrNull()

    private inline fun <reified T : Fragment> shownStep(): T {
        idleUntil { step() is T && step()!!.view != null }
        return step() as T
    }

    /** The checkout's SberPay option opens the SDK's sheet, and [phone] is typed on its phone step. */
    private fun payFrom(phone: String) {
        val params = PaymentParameters(Amount(BigDecimal("490"), Currency.getInstance("RUB")), "Lake Seliger", "Scheme", "key", "shop",
            SavePaymentMethod.OFF, setOf(PaymentMethodType.SBERBANK))
        val form = Robolectric.buildActivity(CheckoutActivity::class.java, Checkout.createTokenizeIntent(app, params)).setup().get()
        val label = form.getString(R.string.ym_option_sberpay)
        fun sberPay() = (0 until form.content.childCount).map { form.content.getChildAt(it) }.filterIsInstance<Button>().firstOrNull { it.text.startsWith(label) }
        idleUntil { sberPay() != null }
        sberPay()!!.performClick()
        idleUntil { shadowOf(form).peekNextStartedActivity() != null }
        sdk = Robolectric.buildActivity(RedirectActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
        idleUntil { step()?.view != null && step()!!.tag == "PhoneNumberFragment" }
        val views = step()!!.let { it.javaClass.getField("binding").get(it) as PhoneNumberBinding }
        views.spaySlpnAcetPhoneNumber.setText(phone)
        views.spaySlpnMbContinue.performClick()
    }

    /** [phone] is typed and the OTP the stand-in sent to it confirmed. */
    private fun confirmedAs(phone: String) {
        payFrom(phone)
        val otp = shownStep<OtpFragment>().binding!!
        idleUntil { otpLine() != null }
        otp.otpView.setText(otpLine())
        otp.confirmButton.performClick()
    }

    private fun otpLine() = Regex("OTP ${graph.store.sessionId} (\\d{6})").findAll(StandIns.log("spay")).lastOrNull()?.groupValues?.get(1)

    @Test
    fun theThirdWrongOtpShowsTheOtpErrorWhoseButtonLeavesTheSheet() {
        payFrom("+7 999 000-00-00")
        val otp = shownStep<OtpFragment>().binding!!
        idleUntil { otpLine() != null }
        val wrong = if (otpLine() == "000000") "000001" else "000000"
        // The confirm button drops clicks within 400 ms of the last one.
        fun confirm() = idleUntil(300).also { otp.otpView.setText(wrong); otp.confirmButton.performClick() }
        for (left in listOf(2, 1)) {
            confirm()
            idleUntil { otp.errorText.text.toString() == app.getString(R.string.spay_sheet_otp_wrong, left) }
            assertEquals(app.getString(R.string.spay_sheet_otp_wrong, left), otp.errorText.text.toString())
        }
        confirm()
        shownStep<OtpErrorFragment>().binding!!.button.performClick()
        idleUntil { sdk.isFinishing }
        assertTrue(sdk.isFinishing)
    }

    @Test
    fun anAccountWithNoCardShowsTheNoCardScreen() {
        confirmedAs("+7 999 000-00-13")
        val views = shownStep<NoCardScreen>().binding!!
        idleUntil { views.header.text.isNotEmpty() }
        assertEquals(app.getString(R.string.spay_errors_no_card_header, "79990000013"), views.header.text.toString())
        views.cancelButton.performClick()
        idleUntil { sdk.isFinishing }
        assertTrue(sdk.isFinishing)
    }

    @Test
    fun cardsShortOfTheOrdersSumShowNoMatchingCardsWithTheBanksOffer() {
        confirmedAs("+7 999 000-00-48")
        val views = shownStep<NoMatchingCardsFragment>().binding!!
        idleUntil { views.spayLnmcMbIssueCard.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.spay_nomatch_content, "490,00 RUB"), views.spayLnmcActvContent.text.toString())
        views.spayLnmcMbIssueCard.performClick()
        idleUntil { shadowOf(sdk).peekNextStartedActivity() != null }
        assertEquals("http://127.0.0.1:8085/docs/debit-card", shadowOf(sdk).nextStartedActivity.dataString)
        views.spayLnmcMbCancel.performClick()
        idleUntil { sdk.isFinishing }
        assertTrue(sdk.isFinishing)
    }

    @Test
    fun aBlockedPhoneIsDeniedWithTheFraudChecksTexts() {
        payFrom("+7 999 000-00-66")
        val deny = shownStep<DenyBlockFragment>().binding!!
        idleUntil { deny.title.text.toString() == "Оплата отклонена" }
        assertEquals(listOf("Оплата отклонена", "Оплата по этому номеру заблокирована. Обратитесь в банк", "Вернуться в магазин"),
            listOf(deny.title, deny.message, deny.button).map { it.text.toString() })
        assertTrue("no OTP goes to a blocked phone", otpLine() == null)
        deny.button.performClick()
        idleUntil { sdk.isFinishing }
        assertTrue(sdk.isFinishing)
    }
}
