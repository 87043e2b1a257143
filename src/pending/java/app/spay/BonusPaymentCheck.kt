/*
 * Decides whether the current pay strategy counts as bonus payment or payment-account payment.
 */
package app.spay

import spay.sdk.domain.model.PayStrategy

class BonusPaymentCheck(
    val state: CheckoutStore,
    val payInfo: CardSelectionViewModelType
) : () -> Boolean {

    override fun invoke(): Boolean {
        val strategy = (state as PaymentState).strategyState.strategy.value
        // Bonuses alone are not enough: the selection mode must also match ONE_OF, while
        // PayWithPaymentAccount passes whatever the mode.
        val isBonusPayment = (strategy == PayStrategy.PayWithBonuses) &&
            SelectionModes.matches(payInfo.selectionMode, SelectionMode.ONE_OF)
        val isAccountPayment = state.strategyState.strategy.value == PayStrategy.PayWithPaymentAccount

        return isBonusPayment || isAccountPayment
    }
}
