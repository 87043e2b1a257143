/*
 * Builds a ToolState for a chosen card. It finds the matching tool in the card list and reads two
 * feature flags from the store's settings. It also checks the current pay strategy, then passes
 * the four values to ToolStateMapper.map.
 */
package app.spay

import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class ToolSelectionLambda(
    private val store: PaymentStore,
    private val viewModel: CheckoutStore
) {

    suspend fun invoke(
        cardsList: ListOfCardsResponseBody,
        card: ListOfCardsResponseBody.PaymentToolInfo.Tool
    ): ToolState {
        val settings = store.settings
        // A null or empty tool list gives a null tool.
        val tools = cardsList.paymentToolInfo.toolList
        // Falls back to the last tool when none has the selected card number
        val matchingTool = tools?.firstOrNull { it.cardNumber == card.cardNumber } ?: tools?.lastOrNull()
        val showCardBalance = FeatureFlags.isEnabled(settings, Feature.CARD_BALANCE, null)

        // Additional cards show only when COMPOUND_WALLET is on and the tool's count is above
        // zero. For example, a count of 2 gives true, while 0, a null count or a null tool gives
        // false.
        val showAdditionalCards = if (FeatureFlags.isEnabled(settings, Feature.COMPOUND_WALLET, null)) {
            val count = matchingTool?.countAdditionalCards
            count != null && count > 0
        } else {
            false
        }

        // The cast makes any CheckoutStore that is not a CheckoutViewModel throw. Debt means the
        // current strategy is PayWithPaymentAccount.
        val isDebt = (viewModel as CheckoutViewModel).payStrategy.state.value is PayStrategy.PayWithPaymentAccount

        return ToolStateMapper.map(
            showCardBalance,
            showAdditionalCards,
            isDebt,
            matchingTool
        )
    }
}
