package spay.sdk.domain.model.response.spasibo

/** The payments server's answer about the user's loyalty bonuses for the order. */
data class SpasiboBonusesResponseBody(
    val loyaltyAppInfo: LoyaltyAppInfo?,
    val precalculateBonusesInfo: PrecalculateBonusesInfo?,
) {
    /** maxPointsAmount: the most points the order can take. */
    data class LoyaltyAppInfo(val maxPointsAmount: Long)

    /** The order's sum with and without the bonuses taken off. */
    data class PrecalculateBonusesInfo(
        val bonusesWithoutDeduction: Long?,
        val bonusesIsDeducted: Long?,
    )
}
