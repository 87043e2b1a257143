package ru.obtavia.app.ui

import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.spay.BnplPartsOrderBinding
import app.spay.BnplPartsOrderFragment
import app.spay.BulletViewHolder
import app.spay.CardListScreen
import app.spay.OpenBnpl
import app.spay.OtpFragment
import app.spay.PaymentStatusScreen
import app.spay.PhoneNumberBinding
import app.spay.SpayBottomSheetDialog
import app.spay.SpaySdkHolder
import app.spay.SpaySdkHooks
import app.spay.SpaySheetGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.math.BigDecimal
import java.util.Currency

/** Paying for a scheme in parts with SberPay: the pay sheet's pay-in-parts screen over the pay stand-in's plan. */
@RunWith(RobolectricTestRunner::class)
class SpayPartsTest : ScreenTest() {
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

    /** The checkout's SberPay option opens the sheet; the phone, then the OTP from the stand-in's log, list the cards. */
    private fun signedInSheet() {
        val params = PaymentParameters(Amount(BigDecimal("1490"), Currency.getInstance("RUB")), "Lake Seliger", "Scheme", "key", "shop",
            SavePaymentMethod.OFF, setOf(PaymentMethodType.SBERBANK))
        val form = Robolectric.buildActivity(CheckoutActivity::class.java, Checkout.createTokenizeIntent(app, params)).setup().get()
        fun sberPay() = (0 until form.content.childCount).map { form.content.getChildAt(it) }.filterIsInstance<Button>()
            .firstOrNull { it.text.startsWith(form.getString(R.string.ym_option_sberpay)) }
        idleUntil { sberPay() != null }
        sberPay()!!.performClick()
        idle()
        sdk = Robolectric.buildActivity(RedirectActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
        // The checkout hands the SDK no order id yet (part spay-order mends that): the stand-in's order stands in.
        if (graph.store.merchantData?.orderId.isNullOrEmpty()) graph.store.merchantData = graph.store.merchantData!!.copy(orderId = "order-1")
        idleUntil { step()?.view != null && step()!!.tag == "PhoneNumberFragment" }
        val phone = (step() as Fragment).let { it.javaClass.getField("binding").get(it) as PhoneNumberBinding }
        phone.spaySlpnAcetPhoneNumber.setText("+7 999 000-00-00")
        phone.spaySlpnMbContinue.performClick()
        val otp = Regex("OTP (\\S+) (\\d{6})")
        idleUntil { step() is OtpFragment && step()!!.view != null && otp.find(StandIns.log("spay")) != null }
        val code = otp.findAll(StandIns.log("spay")).last { it.groupValues[1] == graph.store.sessionId }.groupValues[2]
        (step() as OtpFragment).binding!!.apply { otpView.setText(code); confirmButton.performClick() }
        idleUntil { graph.screens.stateFlow.value.screenContent == CardListScreen }
    }

    @Test
    fun payingInPartsShowsTheStandInsPlanAndPaysAsTheMerchantAllows() {
        signedInSheet()
        // The order screen's offer to pay in parts (its button is part spay-order's OrderFragment).
        graph.router.dispatch(OpenBnpl)
        idleUntil { (step() as? BnplPartsOrderFragment)?.viewBinding?.recyclerView?.adapter?.itemCount == 4 }
        val parts = (step() as BnplPartsOrderFragment).viewBinding!!
        val list = parts.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        val rows = (0..3).map { list.findViewHolderForAdapterPosition(it) as BulletViewHolder }
        val plan = graph.store.screenData.value!!.paymentPlanBnplResponseBody!!.graphBnpl!!.payments!!
        assertEquals("Pay in 4 parts, every 2 weeks", parts.header.text.toString())
        assertEquals(List(4) { "372,50 RUB" }, rows.map { it.amount.text.toString() })
        assertEquals(listOf(app.getString(R.string.spay_bnpl_graph_first_item_write_off)) + plan.drop(1).map { it.date },
            rows.map { it.writeOffDate.text.toString() })
        assertEquals("I accept the terms of paying in parts: http://127.0.0.1:8085/docs/bnpl-terms", parts.linkText.text.toString())
        assertEquals("Pay 372,50 RUB now", parts.spaySlobButtonPayPartsButton.text.toString())
        assertEquals("2202 **** **** 4417", parts.selectedCard!!.titleView.text.toString())
        // Paying in parts waits for the terms to be accepted.
        assertFalse(parts.spaySlobButtonPayPartsButton.isEnabled)
        parts.spaySlobChckAgreementConditions.performClick()
        assertTrue(parts.spaySlobButtonPayPartsButton.isEnabled)
        assertTrue(graph.store.bnplApproved.value)
        parts.spaySlobButtonPayPartsButton.performClick()
        idleUntil { graph.screens.stateFlow.value.screenContent is PaymentStatusScreen }
        // The merchant's SDK start leaves paying in parts off, so the order is paid whole, and stays unpaid at the bank.
        assertEquals(PaymentStatusScreen("order-1", "UNPAID", inParts = false), graph.screens.stateFlow.value.screenContent)
        assertTrue(StandIns.log("spay").contains("POST /sdk-gateway/v1/paymentToken"))
    }
}
