package spay.sdk.domain.model.response.spasibo

/** The payments server's answer about the user's loyalty bonuses for the order. */
data class SpasiboBonusesResponseBody(
    val loyaltyAppInfo: LoyaltyAppInfo?,
    val precalculateBonusesInfo: PrecalculateBonusesInfo?,
) {
    /** maxPointsAmount: the most points the order can take. */
    data class LoyaltyAppInfo(val maxPointsAmount: Long)

    /** The bonuses the payment earns without and with the bonuses taken off the sum. */
    data class PrecalculateBonusesInfo(
        val bonusesWithoutDeduction: Int?,
        val bonusesIsDeducted: Int?,
    )
}
