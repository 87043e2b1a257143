package ru.obtavia.app.ui

import android.widget.Button
import androidx.fragment.app.Fragment
import app.spay.PhoneNumberBinding
import app.spay.SpayBottomSheetDialog
import app.spay.SpaySdkHolder
import app.spay.SpaySdkHooks
import app.spay.SpaySheetGraph
import java.math.BigDecimal
import java.util.Currency
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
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

/** The pay sheet's tests' common ground: the payment stand-ins, the pay SDK's activity, its sheet's step and the OTP its server sent. */
abstract class PaySheetTest : ScreenTest() {
    /**
     * Set only by payFrom. closeTheSheet checks isInitialized first, so a test that never opens
     * the sheet does not throw on teardown.
     */
    protected lateinit var sdk: RedirectActivity

    /** The checkout whose SberPay option opened the sheet. */
    protected lateinit var form: CheckoutActivity

    @Before
    fun startThePayStandIns() {
        StandIns.start("kassa", 8084)
        StandIns.start("spay", 8085)
    }

    @After
    fun closeTheSheet() {
        if (::sdk.isInitialized) sdk.finish()
        // The holder and hooks are static and outlive the activity. Clearing them keeps one test's
        // graph and user id manager out of the next test.
        SpaySdkHolder.instance = null
        SpaySdkHooks.userIdManager = null
    }

    /**
     * The holder is dereferenced with !!, so this throws until payFrom has opened the sheet.
     */
    protected val graph get() = SpaySdkHolder.instance!!.value as SpaySheetGraph

    /**
     * Finds the sheet dialog by its tag and returns the last fragment of its child manager, which
     * is the step on top. It returns null while the dialog is absent or has no step yet.
     */
    protected fun step(): Fragment? =
        (sdk.supportFragmentManager.findFragmentByTag("SpayBottomSheetDialog") as SpayBottomSheetDialog?)?.childFragmentManager?.fragments?.lastOrNull()

    /**
     * Matches "OTP <sessionId> <six digits>" only for the graph's current session and keeps the
     * last match, so codes sent earlier are skipped. It returns null when no code was logged.
     */
    protected fun otpLine() = Regex("OTP ${graph.store.sessionId} (\\d{6})").findAll(StandIns.log("spay")).lastOrNull()?.groupValues?.get(1)

    /** The checkout's SberPay option opens the SDK's sheet, and [phone] is typed on its phone step. */
    protected fun payFrom(phone: String) {
        // A 490 RUB amount with SBERBANK as the only payment method type.
        val params = PaymentParameters(Amount(BigDecimal("490"), Currency.getInstance("RUB")), "Lake Seliger", "Scheme", "key", "shop",
            SavePaymentMethod.OFF, setOf(PaymentMethodType.SBERBANK))
        form = Robolectric.buildActivity(CheckoutActivity::class.java, Checkout.createTokenizeIntent(app, params)).setup().get()
        val label = form.getString(R.string.ym_option_sberpay)
        // Looks only at direct children of form.content for a Button whose text starts with the
        // SberPay option's label.
        fun sberPay() = (0 until form.content.childCount).map { form.content.getChildAt(it) }.filterIsInstance<Button>().firstOrNull { it.text.startsWith(label) }
        idleUntil { sberPay() != null }
        sberPay()!!.performClick()
        idleUntil { shadowOf(form).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the intent the checkout started and builds the SDK's
        // activity from it.
        sdk = Robolectric.buildActivity(RedirectActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
        // Both a view and the "PhoneNumberFragment" tag are needed before the step's binding is
        // read below.
        idleUntil { step()?.view != null && step()!!.tag == "PhoneNumberFragment" }
        // The binding is read by reflection through a public field named binding.
        val views = step()!!.let { it.javaClass.getField("binding").get(it) as PhoneNumberBinding }
        views.spaySlpnAcetPhoneNumber.setText(phone)
        // Continue submits the number; what the sheet does next is left to the caller.
        views.spaySlpnMbContinue.performClick()
    }
}
