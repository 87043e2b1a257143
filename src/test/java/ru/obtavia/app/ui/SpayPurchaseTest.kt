/*
 * Follows a SberPay purchase from the checkout through the pay SDK's sheet, against the spay
 * server. toTheOtpStep types a phone and waits for the OTP step and its logged code. toTheCardRows
 * confirms that code and lays out the card list to reach its two card rows. orderShown waits for
 * the order screen after a row is tapped, and toThePartsScreen goes on from there to the
 * pay-in-parts plan. Each test stops at a different point of that path and checks the screens'
 * texts, the sheet's graph state and the server's log.
 */
package ru.obtavia.app.ui

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import app.spay.AgreementFragment
import app.spay.BnplPartsOrderBinding
import app.spay.BnplPartsOrderFragment
import app.spay.BulletViewHolder
import app.spay.CardListScreen
import app.spay.CardSelectionFragment
import app.spay.FraudCheckFragment
import app.spay.GetPaymentOrderUseCase
import app.spay.GetPaymentOrderUseCaseRequestParams
import app.spay.OrderBinding
import app.spay.OrderFragment
import app.spay.OrderScreen
import app.spay.OtpBinding
import app.spay.OtpFragment
import app.spay.PaymentStatusScreen
import app.spay.ProfileFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obtavia.R
import ru.obtavia.app.StandIns
import spay.sdk.SPaySdkApp
import java.net.HttpURLConnection
import java.net.URL
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import spay.sdk.api.SPaySdkInitConfig
import spay.sdk.domain.model.request.PaymentOrderRequestBody
import spay.sdk.domain.model.response.ContentResponse

/** A scheme's purchase paid with SberPay, through the pay SDK's sheet against its server stand-in (stubs/spay). */
@RunWith(RobolectricTestRunner::class)
class SpayPurchaseTest : PaySheetTest() {
    /** The checkout's SberPay option opens the SDK's sheet; the phone is typed there and the OTP step waits. */
    private fun toTheOtpStep(): OtpBinding {
        // The phone whose digits, 79990000000, the OTP step's description later shows.
        payFrom("+7 999 000-00-00")
        // The step must be shown with a view, so binding is set, and the server must have logged
        // the code that the tests type next.
        idleUntil { step() is OtpFragment && step()!!.view != null && otpLine() != null }
        return (step() as OtpFragment).binding!!
    }

    @Test
    fun theOtpFromTheServerConfirmsAndTheCardsAreListed() {
        val otp = toTheOtpStep()
        assertEquals(app.getString(R.string.spay_sheet_otp_sent, "79990000000"), otp.descriptionText.text.toString())
        otp.otpView.setText(otpLine())
        otp.confirmButton.performClick()
        // Confirming moves the sheet's screen state to the card list; the store then holds both
        // cards in the server's order.
        idleUntil { graph.screens.stateFlow.value.screenContent == CardListScreen }
        assertEquals(CardListScreen, graph.screens.stateFlow.value.screenContent)
        assertEquals(listOf("2202 **** **** 4417", "2202 **** **** 9031"), graph.store.getToolList2()!!.map { it.cardNumber })
    }

    /** The OTP from the server confirmed, the card list shows the stand-in's cards: their rows. */
    private fun toTheCardRows(): List<View> {
        val otp = toTheOtpStep()
        otp.otpView.setText(otpLine())
        otp.confirmButton.performClick()
        // Three items are awaited, but only adapter positions 1 and 2 are read as cards below, so
        // the cards start at position 1.
        idleUntil { (step() as? CardSelectionFragment)?.view != null && (step() as CardSelectionFragment).adapter?.itemCount == 3 }
        val list = (step() as CardSelectionFragment).binding.spayCSRvCardsList
        // Measuring and laying out the list by hand makes the RecyclerView bind its rows; without
        // it, findViewHolderForAdapterPosition would find none.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (1..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** The order screen, once a card row was tapped. */
    private fun orderShown(): OrderBinding {
        idleUntil { (step() as? OrderFragment)?.view != null && (step() as OrderFragment).amountAdapter.itemCount > 0 }
        return (step() as OrderFragment).binding
    }

    @Test
    fun aCardChosenFromTheListGoesToTheOrderUnpaid() {
        val cards = toTheCardRows()
        assertEquals(listOf("2202 **** **** 4417", "2202 **** **** 9031"), cards.map { it.findViewById<android.widget.TextView>(R.id.spay_rics_tv_card_number)!!.text.toString() })
        assertEquals("490 RUB", (step() as CardSelectionFragment).binding.spayCSActvOrderSum.text.toString())
        // The merchant's SDK start leaves bonuses off: none are shown.
        assertEquals(listOf(View.GONE, View.GONE), cards.map { it.findViewById<View>(R.id.spay_rics_bonus)!!.visibility })
        // Counts the pay requests in the server's log, so the test can show that choosing a card
        // sends none.
        fun payments() = Regex("payOnline|paymentToken").findAll(StandIns.log("spay")).count()
        val paidBefore = payments()
        cards[1].performClick()
        val order = orderShown()
        // Tapping the second row, card 9031, makes the order screen the current state, keyed by
        // that card's number.
        assertEquals(OrderScreen("2202 **** **** 9031"), graph.screens.stateFlow.value.screenContent)
        // Like the card list, the amount list is laid out by hand so that its first row is bound.
        val sums = order.amountList.apply { measure(0, 0); layout(0, 0, 1080, 400) }.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("490,00 RUB", sums.findViewById<android.widget.TextView>(R.id.spay_slo_tv_amount)!!.text.toString())
        assertEquals("2202 **** **** 9031", order.selectedCard!!.titleView.text.toString())
        assertEquals("Pay 490,00 RUB", order.payButton.text.toString())
        assertEquals("choosing a card paid the order", paidBefore, payments())
        val merchant = graph.store.merchantData!!
        // Fetches the order from the server with the merchant's authorization and the sheet's
        // session id, to show that choosing a card left it unpaid.
        val status = runBlocking { GetPaymentOrderUseCase(graph.network)(GetPaymentOrderUseCaseRequestParams(merchant.authorization!!, PaymentOrderRequestBody(graph.store.sessionId, merchant.orderId))) }
        assertEquals(listOf(49000L, "UNPAID"), (status as ContentResponse.Success).data.let { listOf(it.amount, it.status) })
    }

    @Test
    fun anOrderTheBankHoldsPaidEndsWithItsSuccessAtTheCheckoutsCaller() {
        toTheCardRows()[0].performClick()
        val order = orderShown()
        // The bank has the money: the test's own call marks the order paid at the stand-in.
        val paid = URL(URL(app.getString(R.string.spay_base_url)), "_test/orders/${graph.store.merchantData!!.orderId}/paid").openConnection() as HttpURLConnection
        paid.requestMethod = "POST"
        assertEquals(200, paid.responseCode)
        order.payButton.performClick()
        // Paying ends the sheet and the checkout together, and the checkout hands its caller
        // RESULT_OK with SBERBANK as the method.
        idleUntil { sdk.isFinishing && form.isFinishing }
        assertEquals(listOf(true, true, Activity.RESULT_OK), listOf(sdk.isFinishing, form.isFinishing, shadowOf(form).resultCode))
        assertEquals(PaymentMethodType.SBERBANK.name, shadowOf(form).resultIntent.getStringExtra(Checkout.EXTRA_PAYMENT_METHOD_TYPE))
    }

    @Test
    fun withBonusesOnTheCardListShowsEachCardsBonusesAndTheSumLessTheBalance() {
        val otp = toTheOtpStep()
        // The config the sheet started with, kept so that finally can restore it and later tests
        // run with it.
        val start = SPaySdkApp.instance.config!!
        // Re-initializes the SDK while the OTP step waits, keeping the start's stage and result
        // callback but changing its flags, so the card list built after the code shows bonuses.
        SPaySdkApp.instance.initialize(app, SPaySdkInitConfig(false, start.stage, null, false, true, false, true, start.resultCallback, 0, null))
        try {
            otp.otpView.setText(otpLine())
            otp.confirmButton.performClick()
            idleUntil { (step() as? CardSelectionFragment)?.view != null && (step() as CardSelectionFragment).adapter?.itemCount == 3 }
            val screen = (step() as CardSelectionFragment).binding
            val list = screen.spayCSRvCardsList.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            // The stand-in's cards earn 1% and 5% of the order's 490 roubles; its balance of 120 bonuses comes off the sum.
            assertEquals(listOf("+4 bonuses", "+24 bonuses"),
                (1..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.TextView>(R.id.spay_rics_bonus)!!.text.toString() })
            // The sum is 490 less the balance of 120, which is 370, and the old sum of 490 is
            // shown beside it.
            assertEquals(listOf("370 RUB", "490 RUB"), listOf(screen.spayCSActvOrderSum.text.toString(), screen.spayCSActvOrderSumOld.text.toString()))
            assertEquals(View.VISIBLE, screen.spayCSActvOrderSumOld.visibility)
        } finally {
            SPaySdkApp.instance.initialize(app, start)
        }
    }

    @Test
    fun aWrongOtpIsRefusedOnTheOtpStep() {
        val otp = toTheOtpStep()
        otp.otpView.setText(if (otpLine() == "000000") "000001" else "000000")
        otp.confirmButton.performClick()
        idleUntil { otp.errorText.visibility == View.VISIBLE }
        // A first wrong code leaves 2 tries, and the sheet stays on the OTP step.
        assertEquals(app.getString(R.string.spay_sheet_otp_wrong, 2), otp.errorText.text.toString())
        assert(step() is OtpFragment)
    }

    /** From the card list's first card, by the order screen's offer, to the pay-in-parts screen with the stand-in's plan of 4 parts. */
    private fun toThePartsScreen(): BnplPartsOrderBinding {
        toTheCardRows()[0].performClick()
        orderShown().bnplButton.apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        // Four items, one for each part of the server's plan.
        idleUntil { (step() as? BnplPartsOrderFragment)?.viewBinding?.recyclerView?.adapter?.itemCount == 4 }
        return (step() as BnplPartsOrderFragment).viewBinding!!
    }

    @Test
    fun payingInPartsShowsTheStandInsPlanAndPaysAsTheMerchantAllows() {
        val parts = toThePartsScreen()
        val list = parts.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        val rows = (0..3).map { list.findViewHolderForAdapterPosition(it) as BulletViewHolder }
        val plan = graph.store.screenData.value!!.paymentPlanBnplResponseBody!!.graphBnpl!!.payments!!
        assertEquals("Pay in 4 parts, every 2 weeks", parts.header.text.toString())
        // Each part is a quarter of 490: 490 / 4 = 122,50.
        assertEquals(List(4) { "122,50 RUB" }, rows.map { it.amount.text.toString() })
        // The first row shows the first write-off label instead of a date; the other rows take
        // their dates from the plan stored in the sheet's screen data.
        assertEquals(listOf(app.getString(R.string.spay_bnpl_graph_first_item_write_off)) + plan.drop(1).map { it.date },
            rows.map { it.writeOffDate.text.toString() })
        assertEquals("I accept the terms of paying in parts: http://127.0.0.1:8085/docs/bnpl-terms", parts.linkText.text.toString())
        assertEquals("Pay 122,50 RUB now", parts.spaySlobButtonPayPartsButton.text.toString())
        assertEquals("2202 **** **** 4417", parts.selectedCard!!.titleView.text.toString())
        // Paying in parts waits for the terms to be accepted.
        assertFalse(parts.spaySlobButtonPayPartsButton.isEnabled)
        // Ticking the agreement enables the pay button and sets bnplApproved in the store.
        parts.spaySlobChckAgreementConditions.performClick()
        assertTrue(parts.spaySlobButtonPayPartsButton.isEnabled)
        assertTrue(graph.store.bnplApproved.value)
        // The graph is held before the click, and the waits below read it through sheet.
        val sheet = graph
        parts.spaySlobButtonPayPartsButton.performClick()
        idleUntil { sheet.screens.stateFlow.value.screenContent is PaymentStatusScreen }
        // The merchant's SDK start leaves paying in parts off, so the order is paid whole, and stays unpaid at the bank.
        assertEquals(PaymentStatusScreen(sheet.store.merchantData!!.orderId, "UNPAID", inParts = false), sheet.screens.stateFlow.value.screenContent)
        // The paymentToken request in the log shows that the payment reached the server.
        assertTrue(StandIns.log("spay").contains("POST /sdk-gateway/v1/paymentToken"))
    }

    @Test
    fun aPaymentTheFraudCheckHoldsIsConfirmedOnTheSheetAndItsAnswerReachesTheServer() {
        // Card 9031, whose payments the stand-in's seed (fraud.json) marks for the bank's check, paid on the order screen.
        toTheCardRows()[1].performClick()
        orderShown().payButton.performClick()
        // The screen's texts appear after the fragment's view does, so the wait is on the confirm
        // button's text.
        idleUntil { (step() as? FraudCheckFragment)?.binding?.confirmButton?.text?.isNotEmpty() == true }
        val check = (step() as FraudCheckFragment).binding!!
        assertEquals(listOf("Confirm the payment", "The bank has held this payment by card 9031 for a check. Is it you paying?", "Yes, it is me", "No, it is not me"),
            listOf(check.title, check.subtitle, check.confirmButton, check.declineButton).map { it.text.toString() })
        val orderId = graph.store.merchantData!!.orderId
        // The server logged the hold before the sheet asked; the confirm answer adds
        // CONFIRMED_GENUINE for the same order.
        assertTrue(StandIns.log("spay").contains("FRAUD $orderId REVIEW 2202 **** **** 9031"))
        val screens = graph.screens
        check.confirmButton.performClick()
        idleUntil { screens.stateFlow.value.screenContent is PaymentStatusScreen }
        assertTrue(StandIns.log("spay").contains("FRAUD $orderId CONFIRMED_GENUINE"))
        assertEquals(PaymentStatusScreen(orderId, "UNPAID", inParts = false), screens.stateFlow.value.screenContent)
        // The order stays unpaid at the bank: the sheet ends, and the checkout answers its caller.
        idleUntil { sdk.isFinishing && form.isFinishing }
        // With the order unpaid, the checkout ends with RESULT_CANCELED rather than RESULT_OK.
        assertEquals(listOf(true, true, Activity.RESULT_CANCELED), listOf(sdk.isFinishing, form.isFinishing, shadowOf(form).resultCode))
    }

    @Test
    fun theTermsLinkOpensTheStandInsDocumentAndReturnsToTheParts() {
        val parts = toThePartsScreen()
        val text = parts.linkText.text as Spanned
        // The link text holds exactly one ClickableSpan; calling its onClick does what a tap on
        // the link does.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(parts.linkText)
        fun document() = (step() as? AgreementFragment)?.takeIf { it.view != null }?.binding
        idleUntil { document()?.title?.text?.isNotEmpty() == true }
        val doc = document()!!
        assertEquals("Terms of paying in parts", doc.title.text.toString())
        // The agreement screen loads the server's terms page into its WebView, and the shadow
        // records that URL.
        assertEquals("http://127.0.0.1:8085/docs/bnpl-terms", shadowOf(doc.webView).lastLoadedUrl)
        doc.returnButton.performClick()
        idleUntil { (step() as? BnplPartsOrderFragment)?.view != null }
        assertTrue(step() is BnplPartsOrderFragment)
    }

    @Test
    fun loggingOutOnTheProfileRevokesTheSessionAndANewPaymentNeedsANewOtp() {
        toTheCardRows()[0].performClick()
        // The session id and storage are taken before logging out, while the sheet that holds them
        // is still open.
        val (session, storage) = graph.store.sessionId to graph.network.storage
        orderShown().userDataView.performClick()
        idleUntil { (step() as? ProfileFragment)?.view != null }
        step()!!.requireView().findViewById<View>(R.id.spay_s9b_profile_log_out)!!.performClick()
        idleUntil { sdk.isFinishing }
        assertTrue(StandIns.log("spay").contains("REVOKE $session"))
        // Logging out also removes the stored X-Sdk-Id-Key preference, so the next payment has no
        // session to reuse.
        assertFalse(storage.preferences.contains("X-Sdk-Id-Key"))
        // A new payment starts again from the phone and reaches the OTP step, and it gets a
        // session id other than the revoked one.
        toTheOtpStep()
        assertTrue(graph.store.sessionId != session)
    }
}
