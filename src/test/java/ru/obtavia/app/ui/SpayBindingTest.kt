/*
 * Drives the pay SDK directly, as a merchant with a card binding would. toTheBindingOtp
 * initializes SberPay, asks the SDK to pay order-1 with its binding, builds the RedirectActivity
 * from the intent the SDK started, then waits for the OTP step. Each test types a code there: the
 * logged one leads to the payment status screen, a different one to the binding error screen,
 * whose close ends the sheet.
 */
package ru.obtavia.app.ui

import app.spay.OtpBinding
import app.spay.OtpFragment
import app.spay.PayBindingErrorBinding
import app.spay.PayBindingErrorFragment
import app.spay.PaymentStatusScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import ru.evtatia.sdk.kassa.payments.confirmation.sberpay.SberPaySdkInitializer
import ru.obtavia.R
import ru.obtavia.app.StandIns
import spay.sdk.RedirectActivity
import spay.sdk.SPaySdkApp
import spay.sdk.api.SPayMethod
import spay.sdk.api.model.SPaymentRequest

/** A merchant's order paid with the card binding it holds (stubs/spay seed bindings.json), confirmed by the binding's OTP. */
@RunWith(RobolectricTestRunner::class)
class SpayBindingTest : PaySheetTest() {
    @Before
    fun playAnyClip() {
        // The error screen's failure sound: the device plays any clip.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    }

    /** The merchant starts the SDK and pays its order with its card binding: the sheet's OTP step waits for the binding's code. */
    private fun toTheBindingOtp(): OtpBinding {
        SberPaySdkInitializer.initialize(app)
        // The request carries order-1, the id that the status screen and the server's BINDING line
        // are checked against later.
        SPaySdkApp.instance.pay(SPayMethod.WithBinding, SPaymentRequest(app, "key", "order-1", "149000", "demo-merchant", app.packageName, null) {})
        // The SDK's pay call starts an activity; its intent is taken from the application's shadow
        // to build and set up the sheet by hand, and sdk keeps it for the later waits.
        sdk = Robolectric.buildActivity(RedirectActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // All three must hold: the step is OTP, its view exists so binding is set, and the server
        // has logged the code.
        idleUntil { step() is OtpFragment && step()!!.view != null && otpLine() != null }
        return (step() as OtpFragment).binding!!
    }

    @Test
    fun theBindingsOtpPaysTheOrderWithTheBoundCard() {
        val otp = toTheBindingOtp()
        otp.otpView.setText(otpLine())
        val screens = graph.screens
        otp.confirmButton.performClick()
        idleUntil { screens.stateFlow.value.screenContent is PaymentStatusScreen }
        assertEquals(PaymentStatusScreen("order-1", "UNPAID", false), screens.stateFlow.value.screenContent)
        assertTrue(StandIns.log("spay").contains("BINDING order-1 2202 **** **** 4417"))
    }

    @Test
    fun aWrongBindingOtpShowsTheBindingErrorWhoseCloseLeavesTheSheet() {
        val otp = toTheBindingOtp()
        // Picks a six-digit code that surely differs from the logged one: 000001 if the logged
        // code is 000000, else 000000.
        otp.otpView.setText(if (otpLine() == "000000") "000001" else "000000")
        otp.confirmButton.performClick()
        idleUntil { (step() as? PayBindingErrorFragment)?.view != null }
        val views = (step() as PayBindingErrorFragment).binding as PayBindingErrorBinding
        idleUntil { views.spaySlpbineActvTitle.text.isNotEmpty() }
        assertEquals(listOf(app.getString(R.string.spay_pay_binding_default_error_title_text), "The binding's code is wrong"),
            listOf(views.spaySlpbineActvTitle, views.spaySlpbineActvSubtitle).map { it.text.toString() })
        views.spaySlpbineMbCloseButton.performClick()
        idleUntil { sdk.isFinishing }
        assertTrue(sdk.isFinishing)
    }
}
