/*
 * Runs the pay SDK's use cases and SpayNetwork's api against the server started on port 8085
 * before each test, all in one session. openASession gets a session id for order-1 and asks for an
 * OTP, and otp then reads that code back from the server's log. The first test follows the right
 * code through confirmation, the card list, payment, order status and the BNPL plan. The second
 * shows a wrong code being refused and the card list then denied.
 */
package ru.obtavia.app.spay

import androidx.test.core.app.ApplicationProvider
import app.spay.ConfirmOtpCodeUseCase
import app.spay.ConfirmOtpCodeUseCaseRequestParams
import app.spay.ConfirmSuccessState
import app.spay.CreateOtpSdkUseCase
import app.spay.GetListOfCardsUseCase
import app.spay.GetListOfCardsUseCaseRequestParams
import app.spay.GetPaymentOrderUseCase
import app.spay.GetPaymentOrderUseCaseRequestParams
import app.spay.ListOfCardsResult
import app.spay.ErrorState
import app.spay.ShowConfirmOtpCodeResultError
import app.spay.SpayNetwork
import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.koin.core.context.stopKoin
import ru.obtavia.app.App
import ru.obtavia.app.startTheDeviceServices
import stubs.keystore.AndroidKeyStoreProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obtavia.app.StandIns
import spay.sdk.domain.model.request.ConfirmOtpRequestBody
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody
import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.PayOnlineRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.PaymentOrderRequestBody
import spay.sdk.domain.model.request.SessionIdRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

/** The pay SDK's data side against its server stand-in (stubs/spay, port 8085, setting spay_base_url). */
@RunWith(RobolectricTestRunner::class)
class SpayDataTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installTheDeviceKeyStore() = AndroidKeyStoreProvider.install()
    }

    private lateinit var network: SpayNetwork
    private lateinit var session: String

    @Before
    fun openASession() = runBlocking {
        StandIns.start("spay", 8085)
        startTheDeviceServices(ApplicationProvider.getApplicationContext<App>())
        network = SpayNetwork(ApplicationProvider.getApplicationContext<Context>())
        // The cast and the !! make setup fail at once if the server refuses the session or sends
        // no id.
        session = (network.api.getSessionId(SessionIdRequestBody("demo-merchant", "order-1")) as ContentResponse.Success).data.sessionId!!
        // Its response is discarded: what the tests use is the OTP line the server logs for this
        // session.
        CreateOtpSdkUseCase(network)("Bearer t", CreateOtpSdkRequestBody("order-1", session, "pay-1"))
        // Ending on Unit gives the function a Unit (void) return type, which JUnit needs for a
        // @Before method; otherwise it would take the use case's result type.
        Unit
    }

    @After
    fun stopTheApp() = stopKoin()

    // The stand-in's log reaches the test a moment after the call: wait for the session's OTP line.
    private fun otp(): String {
        // Matches exactly six digits after this session's id, so lines for other sessions are
        // skipped.
        val line = Regex("OTP $session (\\d{6})")
        val deadline = System.currentTimeMillis() + 30_000
        while (!line.containsMatchIn(StandIns.log("spay")) && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The last match is the newest code; if none appeared within 30 s, last() throws
        // NoSuchElementException.
        return line.findAll(StandIns.log("spay")).last().groupValues[1]
    }

    private fun confirm(code: String) =
        runBlocking { ConfirmOtpCodeUseCase(network)(ConfirmOtpCodeUseCaseRequestParams("Bearer t", ConfirmOtpRequestBody(session, code), "+79990000000", 45000L)) }

    // The card list leaves out the session: the session cookie that SessionCookieInterceptor kept names it.
    private fun cards() = runBlocking { GetListOfCardsUseCase(network)(GetListOfCardsUseCaseRequestParams("Bearer t", ListOfCardsRequestBody(null, "demo-merchant", false, "order-1"))) }

    @Test
    fun theOtpFromTheServerConfirmsTheCardsComeBackAndPayingLeavesTheOrderUnpaid() = runBlocking {
        val confirmed = confirm(otp())
        // The result sits in a private field, read by reflection; the phone number given to
        // confirm comes back in ConfirmSuccessState.
        assertEquals(ConfirmSuccessState("+79990000000"), confirmed.javaClass.getDeclaredField("result").apply { isAccessible = true }.get(confirmed))
        val cards = (cards() as ListOfCardsResult).listOfCardsResponseBody
        assertEquals(listOf("2202 **** **** 4417", "2202 **** **** 9031"), cards.paymentToolInfo.toolList!!.map { it.cardNumber })
        assertEquals(149000L, cards.orderInfo!!.orderAmount!!.amount)
        assertTrue(network.api.payOnline(PayOnlineRequestBody(session, "order-1", cards.paymentToolInfo.toolList!!.first().cardNumber)) is ContentResponse.Success)
        val order = GetPaymentOrderUseCase(network)(GetPaymentOrderUseCaseRequestParams("Bearer t", PaymentOrderRequestBody(session, "order-1")))
        // The order stays unpaid even though payOnline succeeded.
        assertFalse((order as ContentResponse.Success).data.isPaid)
        val plan = (network.api.getPaymentPlanBnpl(PaymentBnplPlanRequestBody(session, "order-1")) as ContentResponse.Success).data
        // The plan's payments must add up to the order amount checked above, 149000.
        assertEquals(149000L, plan.graphBnpl!!.payments!!.sumOf { it.amount!! })
    }

    @Test
    fun aWrongOtpIsRefusedAndNoCardsAreListed() {
        // Picks a code that is sure to differ from the real one: 000001 when the real code is
        // 000000, otherwise 000000.
        val wrong = if (otp() == "000000") "000001" else "000000"
        val error = (confirm(wrong) as ShowConfirmOtpCodeResultError).sPayApiError as ErrorEntity.ApiError
        assertEquals("OTP_INVALID", error.errorCode)
        // After one wrong try the server reports 2 attempts left.
        assertEquals(2, error.attemptsLeft)
        assertTrue((cards() as ErrorState).sPayApiError.let { it is ErrorEntity.ApiError && it.httpCode == 403 })
    }
}
