/*
 * Both functions build PaymentParameters through createPaymentParameters and emit
 * TokenizationRequested on paymentResult, whose collector passes it to onEvent. A scheme shows its
 * own title over a fixed subtitle and doesn't save the payment method. The paywall puts a fixed
 * title over the plan title and saves it.
 */
package app.ui.purchase

import payment.flow.TokenizationParams
import payment.flow.TokenizationRequested
import ru.obtavia.R
import ru.evtatia.sdk.kassa.payments.checkoutParameters.SavePaymentMethod

suspend fun PurchaseViewModel.launchPayment(title: String, price: Int) {
    val contextHolder = resourceProvider
    val subtitle = contextHolder.context.getString(R.string.purchase_subtitle)
    val parameters = createPaymentParameters(title, subtitle, price, SavePaymentMethod.OFF)
    val params = TokenizationParams(parameters)
    paymentResult.emit(TokenizationRequested(params))
}

suspend fun PurchaseViewModel.launchPaywall(title: String, price: Int) {
    val contextHolder = resourceProvider
    val paywallTitle = contextHolder.context.getString(R.string.paywall_title)
    val params = createPaymentParameters(paywallTitle, title, price, SavePaymentMethod.ON)
    val tokenizationParams = TokenizationParams(params)
    paymentResult.emit(TokenizationRequested(tokenizationParams))
}
