/*
 * Opens the checkout with a SberPay-only payment of 490 RUB and clicks its SberPay option. It then
 * checks that the next activity started is the SDK's RedirectActivity. The method and request read
 * from c_2.g are compared with fixed values and with the order id from kassa's last payment log
 * line. Finally, the count of "POST /tokens" lines in kassa's log must be unchanged.
 */
package ru.obtavia.app.ui

import android.widget.Button
import org.junit.Assert.assertEquals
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
import spay.sdk.c_2
import spay.sdk.api.SPayMethod
import spay.sdk.api.model.SPaymentRequest
import java.math.BigDecimal
import java.util.Currency

/** The checkout's SberPay option creates the payment and hands its order to the pay SDK, whose sheet opens; kassa tokenizes nothing. */
@RunWith(RobolectricTestRunner::class)
class SberPayCheckoutTest : ScreenTest() {
    @Before
    fun startTheStandIns() {
        StandIns.start("kassa", 8084)
        StandIns.start("spay", 8085)
    }

    @Test
    fun sberPayOpensThePaySdksSheetWithThePayment() {
        val sent = StandIns.log("kassa").lines().count { it.startsWith("POST /tokens") }
        val params = PaymentParameters(Amount(BigDecimal("490"), Currency.getInstance("RUB")), "Lake Seliger", "Scheme", "key", "shop",
            SavePaymentMethod.OFF, setOf(PaymentMethodType.SBERBANK))
        val form = Robolectric.buildActivity(CheckoutActivity::class.java, Checkout.createTokenizeIntent(app, params)).setup().get()
        val label = form.getString(R.string.ym_option_sberpay)
        fun sberPay() = (0 until form.content.childCount).map { form.content.getChildAt(it) }.filterIsInstance<Button>().firstOrNull { it.text.startsWith(label) }
        idleUntil { sberPay() != null }
        sberPay()!!.performClick()
        idleUntil { shadowOf(form).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the recorded intent, so it can be read only once here.
        assertEquals(RedirectActivity::class.java.name, shadowOf(form).nextStartedActivity?.component?.className)
        // Destructured as a Pair; the cast throws if the value is not one.
        val (method, request) = c_2.g as Pair<*, *>
        // Takes the second token after "payment" on the last line that ends in "490 RUB", so
        // earlier payments in the log are skipped.
        val order = Regex("payment \\S+ (\\S+) 490 RUB").findAll(StandIns.log("kassa")).last().groupValues[1]
        // The order sum is expected as "49000", a hundred times the amount's 490.
        assertEquals(listOf(SPayMethod.WithBankInvoiceId, "demo-sberpay-key", order, "49000", "demo-merchant"),
            listOf(method, (request as SPaymentRequest).apiKey, request.orderId, request.orderSum, request.merchantLogin))
        assertEquals(sent, StandIns.log("kassa").lines().count { it.startsWith("POST /tokens") })
    }
}
