/*
 * Event to start an online payment with the chosen payment tool, carrying the isBnplEnabled flag
 * and optional bonus info; it compares and hashes by all three values.
 */
package app.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal class OnPayOnlineAction(
    val selectedPaymentToolInfo: ListOfCardsResponseBody.PaymentToolInfo.Tool,
    val isBnplEnabled: Boolean,
    val bonuses: BonusesInfo?
) : EventBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnPayOnlineAction) return false

        if (selectedPaymentToolInfo != other.selectedPaymentToolInfo) return false
        if (isBnplEnabled != other.isBnplEnabled) return false
        if (bonuses != other.bonuses) return false

        return true
    }

    override fun hashCode(): Int {
        var result = selectedPaymentToolInfo.hashCode()
        // Booleans add 1 or 0 and null bonuses add 0, so with the flag off and no bonuses the hash
        // is 961 times the tool's hash.
        result = 31 * result + (if (isBnplEnabled) 1 else 0)
        result = 31 * result + (bonuses?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OnPayOnlineAction(selectedPaymentToolInfo=$selectedPaymentToolInfo, isBnplEnabled=$isBnplEnabled, bonuses=$bonuses)"
    }
}
