// Stand-in for the payment SDK's checkout entry (ru.evtatia.sdk.kassa.payments.Checkout), which the tree does not
// hold: it builds the intents the purchase screen launches and reads the form's result back. No payment form stands
// behind the intents, so no activity answers them and no payment is ever made through this stand-in.
package ru.evtatia.sdk.kassa.payments

import android.content.Context
import android.content.Intent
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters

object Checkout {
    const val ACTION_TOKENIZE = "ru.evtatia.sdk.kassa.payments.action.TOKENIZE"
    const val ACTION_CONFIRM = "ru.evtatia.sdk.kassa.payments.action.CONFIRM"
    const val EXTRA_PAYMENT_TOKEN = "ru.evtatia.sdk.kassa.payments.extra.PAYMENT_TOKEN"
    const val EXTRA_PAYMENT_METHOD_TYPE = "ru.evtatia.sdk.kassa.payments.extra.PAYMENT_METHOD_TYPE"

    /** The intent that opens the payment form for [paymentParameters], inside this app. */
    @JvmStatic
    @JvmOverloads
    fun createTokenizeIntent(
        context: Context,
        paymentParameters: PaymentParameters,
        testParameters: TestParameters = TestParameters(),
        uiParameters: UiParameters = UiParameters()
    ): Intent = Intent(ACTION_TOKENIZE).setPackage(context.packageName)
        .putExtra("title", paymentParameters.title)
        .putExtra("subtitle", paymentParameters.subtitle)
        .putExtra("showLogs", testParameters.showLogs)
        .putExtra("showLogo", uiParameters.showLogo)

    /** The intent that opens the confirmation page [confirmationUrl] of a created payment, inside this app. */
    @JvmStatic
    fun createConfirmationIntent(
        context: Context,
        confirmationUrl: String,
        paymentMethodType: PaymentMethodType,
        clientApplicationKey: String,
        shopId: String
    ): Intent = Intent(ACTION_CONFIRM).setPackage(context.packageName)
        .putExtra("confirmationUrl", confirmationUrl)
        .putExtra(EXTRA_PAYMENT_METHOD_TYPE, paymentMethodType.name)
        .putExtra("shopId", shopId)

    /** Reads the payment form's answer; an answer without a token is refused. */
    @JvmStatic
    fun createTokenizationResult(data: Intent): TokenizationResult {
        val token = requireNotNull(data.getStringExtra(EXTRA_PAYMENT_TOKEN)) { "The payment form returned no token" }
        val type = data.getStringExtra(EXTRA_PAYMENT_METHOD_TYPE)?.let { PaymentMethodType.valueOf(it) } ?: PaymentMethodType.BANK_CARD
        return TokenizationResult(token, type)
    }
}
