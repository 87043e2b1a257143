/*
 * Forwards a tool selection to processToolSelection only when the session's current pay strategy
 * is not PayWithBinding; with that strategy it does nothing.
 */
package app.spay

import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

private suspend fun selectToolUnlessPayWithBinding(
    binder: BindingChecker,
    tool: ListOfCardsResponseBody.PaymentToolInfo.Tool,
    flag: Boolean
) {
    val payStrategyValue = binder.session.payStrategy.state.value;

    if (payStrategyValue !is PayStrategy.PayWithBinding) {
        binder.processToolSelection(tool, flag)
    }
}
