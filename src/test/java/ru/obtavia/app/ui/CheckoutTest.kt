package ru.obtavia.app.ui

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.models.PurchaseResult
import app.models.Success
import app.ui.purchase.launchPayment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import payment.flow.AuthRequired
import payment.flow.PaymentSuccess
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
import ru.obtavia.app.models.PurchaseType
import ru.obtavia.app.startTheDeviceServices
import ru.obtavia.app.ui.fragments.purchase.PurchaseFragment
import stubs.keystore.AndroidKeyStoreProvider
import java.math.BigDecimal
import java.util.Currency

/** The payment SDK's checkout as the purchase screen opens it, against the payment stand-in (stubs/kassa). */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installTheDeviceKeyStore() = AndroidKeyStoreProvider.install()
    }

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun start() {
        StandIns.start("kassa", 8084)
        startTheDeviceServices(app)
    }

    @After
    fun stopTheApp() = stopKoin()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun CheckoutActivity.button(label: String): Button? =
        (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<Button>().firstOrNull { it.text.startsWith(label) }

    private fun CheckoutActivity.fill(number: String): CheckoutActivity {
        idleUntil { button(getString(R.string.ym_option_bank_card)) != null }
        button(getString(R.string.ym_option_bank_card))!!.performClick()
        val fields = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<EditText>()
        fields.zip(listOf(number, "12/35", "123")).forEach { (field, value) -> field.setText(value) }
        button(getString(R.string.ym_pay))!!.performClick()
        return this
    }

    @Test
    fun aSchemePurchaseOpensTheCheckoutTokenizesACardAndOpensTheConfirmation() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_container) as NavHostFragment
        val data = """{"id":"scheme-7","title":"Lake Seliger","price":490,"isUpdated":true}"""
        host.navController.navigate(R.id.nav_purchase, bundleOf("purchase_data" to data, "purchase_type" to PurchaseType.SCHEME))
        idleUntil { host.childFragmentManager.fragments.any { it is PurchaseFragment } }
        val viewModel = host.childFragmentManager.fragments.filterIsInstance<PurchaseFragment>().single().viewModel
        runBlocking { viewModel.launchPayment("Lake Seliger", 490) }
        idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val checkout = shadowOf(main).nextStartedActivityForResult
        assertEquals(CheckoutActivity::class.java.name, checkout.intent.component?.className)
        val form = Robolectric.buildActivity(CheckoutActivity::class.java, checkout.intent).setup().get()
        idleUntil { form.button(form.getString(R.string.ym_option_bank_card)) != null }
        // The stand-in's options for 490 RUB, as far as the purchase asks for them (card, wallet, SBP).
        val offered = (0 until form.content.childCount).map { form.content.getChildAt(it) }.filterIsInstance<Button>()
        assertEquals(listOf(R.string.ym_option_bank_card, R.string.ym_option_sbp, R.string.ym_option_wallet).map { form.getString(it) + " · 490 " + Currency.getInstance("RUB").symbol },
            offered.map { it.text.toString() })
        form.fill("4111 1111 1111 1111")
        idleUntil { form.isFinishing }
        val answer = shadowOf(form).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        val token = Checkout.createTokenizationResult(answer).paymentToken
        assertTrue(StandIns.log("kassa").contains("token $token bank_card 490 RUB"))
        assertTrue(StandIns.log("kassa").contains("GET /pinning/lists -> 200"))
        // The answer reaches the purchase screen; with nobody signed in, nothing is sent to the app's server.
        assertEquals(null, viewModel.uiStateFlow.value)
        shadowOf(main).receiveResult(checkout.intent, Activity.RESULT_OK, answer)
        idleUntil { viewModel.uiStateFlow.value == AuthRequired }
        assertEquals(AuthRequired, viewModel.uiStateFlow.value)
        // The app's server answers a created payment with a confirmation page: the checkout's confirmation opens it.
        runBlocking { viewModel.handleCreatePaymentResult(Success(PurchaseResult("https://pay.example/3ds/7", "order-7", false)), PaymentMethodType.BANK_CARD) }
        idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val confirm = shadowOf(main).nextStartedActivityForResult
        val page = Robolectric.buildActivity(ConfirmationActivity::class.java, confirm.intent).setup().get()
        idleUntil { page.content.childCount > 0 }
        assertEquals("https://pay.example/3ds/7", shadowOf(page.content.getChildAt(0) as WebView).lastLoadedUrl)
        shadowOf(main).receiveResult(confirm.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.dialog_invoice_confirmation_cancel), ShadowToast.getTextOfLatestToast())
        assertNotEquals(PaymentSuccess, viewModel.paymentResult.value)
    }

    @Test
    fun anSbpConfirmationListsTheBanksThatOpenTheLink() {
        val intent = Checkout.createConfirmationIntent(app, "https://qr.example/AB12", PaymentMethodType.SBP, "key", "shop")
        val page = Robolectric.buildActivity(ConfirmationActivity::class.java, intent).setup().get()
        idleUntil { page.content.childCount > 2 }
        val banks = (1 until page.content.childCount).map { page.content.getChildAt(it) as Button }
        assertEquals(listOf("Bank One", "Bank Two", "Bank Three"), banks.map { it.text.toString() })
        banks[1].performClick()
        assertEquals("bank100000000002://qr.example/AB12", shadowOf(page).nextStartedActivity.dataString)
    }

    @Test
    fun aMistypedCardNumberIsShownAndNothingIsSent() {
        val sent = StandIns.log("kassa").lines().count { it.startsWith("POST /tokens") }
        val params = PaymentParameters(Amount(BigDecimal("490"), Currency.getInstance("RUB")), "Lake Seliger", "Scheme", "key", "shop", SavePaymentMethod.OFF)
        val form = Robolectric.buildActivity(CheckoutActivity::class.java, Checkout.createTokenizeIntent(app, params)).setup().get()
        form.fill("4111 1111 1111 1112")
        shadowOf(Looper.getMainLooper()).idle()
        val texts = (0 until form.content.childCount).map { form.content.getChildAt(it) }.filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(form.getString(R.string.ym_wrong_card_number) in texts)
        assertFalse(form.isFinishing)
        assertEquals(sent, StandIns.log("kassa").lines().count { it.startsWith("POST /tokens") })
    }
}
