/*
 * A show-screen event holding pay inputs: whether OTP is needed, the chosen tool, the BNPL flag
 * and the bonuses.
 */
package app.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

data class PerformPayOrderAction(
    val isRequestOTPRequired: Boolean,
    val selectedPaymentToolInfo: ListOfCardsResponseBody.PaymentToolInfo.Tool?,
    val isBnplEnabled: Boolean?,
    val bonuses: BonusesInfo?
) : ShowScreenEventBase()
