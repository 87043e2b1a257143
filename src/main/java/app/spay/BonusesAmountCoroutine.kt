/*
 * Works out the bonus amount to show for the selected payment tool. It uses the precalculated
 * figures from the bonuses response when that feature applies, otherwise the tool's own
 * precalculateBonuses value, and otherwise 0.
 */
package app.spay

import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import spay.sdk.domain.model.response.spasibo.SpasiboBonusesResponseBody

class BonusesAmountCoroutine(
    private val holder: PaymentStore,
    private val viewModel: CheckoutStore,
) {
    fun invokeSuspend(
        selectedTool: ListOfCardsResponseBody.PaymentToolInfo.Tool?,
        bonusesInfo: SpasiboBonusesResponseBody?,
        bonusesDeducted: Boolean,
        cardsResponse: ListOfCardsResponseBody?
    ): Int {
        val featureConfig = holder.featureConfig
        val amount = cardsResponse?.orderInfo?.orderAmount?.amount ?: 0L
        val isOrderAmountZero: Boolean = amount == 0L

        // True only when the ONE_OF bonuses option is on, the strategy is PayWithBonuses and the
        // tool's parsed precalculateBonuses is non-zero.
        val precalculateBonusesEnabled =
            if ((FeatureFlags.isOptionEnabled(featureConfig, BonusesOption.ONE_OF))) {
                val payStrategy = (holder.stateHolder as PaymentState).payStrategy
                val payWithBonuses = payStrategy.value is PayStrategy.PayWithBonuses

                payWithBonuses && PaymentUtils.parseIntOrZero(selectedTool?.precalculateBonuses) != 0
            } else {
                false
            }

        val isBonusAccount =
            FeatureFlags.isFeatureEnabled(featureConfig, Feature.S_BONUSES, null)
                && (viewModel as PaymentState).payStrategy.value != PayStrategy.PayWithPaymentAccount
        // bonusesDeducted picks the figure, and a null figure becomes 0. The result is null unless
        // precalculation is enabled and the order amount is non-zero.
        val precalculatedBonuses = (if (!bonusesDeducted) {
            bonusesInfo?.precalculateBonusesInfo?.bonusesWithoutDeduction
        } else {
            bonusesInfo?.precalculateBonusesInfo?.bonusesIsDeducted
        } ?: 0).takeIf { precalculateBonusesEnabled && !isOrderAmountZero }

        // Example: a null cardsResponse gives amount 0L, so both takeIf checks yield null and the
        // result is 0.
        return precalculatedBonuses
            ?: PaymentUtils.parseIntOrZero(selectedTool?.precalculateBonuses)
                .takeIf { isBonusAccount && !isOrderAmountZero }
            ?: 0
    }
}
