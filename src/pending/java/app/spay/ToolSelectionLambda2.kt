/*
 * Derives a ToolStateResult for a selected tool from feature flags and from the matching tool in
 * the card list.
 */
package app.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

private fun resolveToolState(
    viewModel: PaymentViewModel3,
    body: ListOfCardsResponseBody,
    tool: ListOfCardsResponseBody.PaymentToolInfo.Tool


): ToolStateResult {
    val settings: FeatureSettings = viewModel.session
    // Tools are matched by card number; with no match, the result of tf.n_2.L0 on the list is
    // used, and a null tool list gives null.
    val matchedTool = body.paymentToolInfo.toolList?.firstOrNull { it.cardNumber == tool.cardNumber }
        ?: body.paymentToolInfo.toolList?.let { tf.n_2.L0(it) }

    val cardBalance = // Включаем фичу баланса карты если флаг включен
        FeatureFlags.isEnabled(settings, Feature.CARD_BALANCE, null)
    // For example, countAdditionalCards of 0 or null keeps compound false even with the flag on.
    val compound = // Включаем фичу связки если флаг включен и есть дополнительные карты
        FeatureFlags.isEnabled(settings,
            Feature.COMPOUND_WALLET, null) && matchedTool?.countAdditionalCards != null && matchedTool.countAdditionalCards > 0;
    // allPayment is always false here.
    val allPayment = false
    return ToolStateMapper.map(cardBalance, compound, allPayment, matchedTool);
}
