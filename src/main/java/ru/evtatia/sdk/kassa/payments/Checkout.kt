package ru.evtatia.sdk.kassa.payments

import android.content.Context
import android.content.Intent
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity
import ru.evtatia.sdk.kassa.payments.ui.ConfirmationActivity

/**
 * The payment SDK's entry: the intents of its checkout form and of a payment's confirmation, and the reading
 * of the form's answer. The form answers RESULT_OK with a token, RESULT_CANCELED when left; the confirmation
 * answers RESULT_OK, RESULT_CANCELED or [RESULT_ERROR].
 */
object Checkout {
    const val EXTRA_PAYMENT_TOKEN = "ru.evtatia.sdk.kassa.payments.extra.PAYMENT_TOKEN"
    const val EXTRA_PAYMENT_METHOD_TYPE = "ru.evtatia.sdk.kassa.payments.extra.PAYMENT_METHOD_TYPE"
    const val EXTRA_PAYMENT_PARAMETERS = "ru.evtatia.sdk.kassa.payments.extra.PAYMENT_PARAMETERS"
    const val EXTRA_TEST_PARAMETERS = "ru.evtatia.sdk.kassa.payments.extra.TEST_PARAMETERS"
    const val EXTRA_UI_PARAMETERS = "ru.evtatia.sdk.kassa.payments.extra.UI_PARAMETERS"
    const val EXTRA_CONFIRMATION_URL = "ru.evtatia.sdk.kassa.payments.extra.CONFIRMATION_URL"
    const val EXTRA_CLIENT_APPLICATION_KEY = "ru.evtatia.sdk.kassa.payments.extra.CLIENT_APPLICATION_KEY"
    const val EXTRA_SHOP_ID = "ru.evtatia.sdk.kassa.payments.extra.SHOP_ID"
    const val RESULT_ERROR = 1

    /** The intent that opens the checkout form for [paymentParameters]. */
    @JvmStatic
    @JvmOverloads
    fun createTokenizeIntent(
        context: Context,
        paymentParameters: PaymentParameters,
        testParameters: TestParameters = TestParameters(),
        uiParameters: UiParameters = UiParameters()
    ): Intent = Intent(context, CheckoutActivity::class.java)
        .putExtra(EXTRA_PAYMENT_PARAMETERS, paymentParameters)
        .putExtra(EXTRA_TEST_PARAMETERS, testParameters)
        .putExtra(EXTRA_UI_PARAMETERS, uiParameters)

    /** The intent that opens the confirmation of a created payment, as its method confirms: [confirmationUrl]. */
    @JvmStatic
    fun createConfirmationIntent(
        context: Context,
        confirmationUrl: String,
        paymentMethodType: PaymentMethodType,
        clientApplicationKey: String,
        shopId: String
    ): Intent = Intent(context, ConfirmationActivity::class.java)
        .putExtra(EXTRA_CONFIRMATION_URL, confirmationUrl)
        .putExtra(EXTRA_PAYMENT_METHOD_TYPE, paymentMethodType.name)
        .putExtra(EXTRA_CLIENT_APPLICATION_KEY, clientApplicationKey)
        .putExtra(EXTRA_SHOP_ID, shopId)

    /** Reads the checkout form's answer; an answer without a token is refused. */
    @JvmStatic
    fun createTokenizationResult(data: Intent): TokenizationResult {
        val token = requireNotNull(data.getStringExtra(EXTRA_PAYMENT_TOKEN)) { "The payment form returned no token" }
        val type = data.getStringExtra(EXTRA_PAYMENT_METHOD_TYPE)?.let { PaymentMethodType.valueOf(it) } ?: PaymentMethodType.BANK_CARD
        return TokenizationResult(token, type)
    }
}
