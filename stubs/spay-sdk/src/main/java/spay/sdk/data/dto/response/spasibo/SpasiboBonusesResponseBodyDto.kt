// Stand-in for the pay SDK's (spay.sdk) bonus transfer object, which the tree lacks.
package spay.sdk.data.dto.response.spasibo

import spay.sdk.data.dto.response.DataDtoInterface
import spay.sdk.domain.model.response.spasibo.SpasiboBonusesResponseBody

data class SpasiboBonusesResponseBodyDto(
    val loyaltyAppInfo: LoyaltyAppInfoDto?,
    val precalculateBonusesInfo: PrecalculateBonusesInfoDto?,
) : DataDtoInterface<SpasiboBonusesResponseBody> {
    data class LoyaltyAppInfoDto(val maxPointsAmount: Long?)

    data class PrecalculateBonusesInfoDto(val bonusesWithoutDeduction: Int?, val bonusesIsDeducted: Int?)

    override fun toModel() = SpasiboBonusesResponseBody(
        loyaltyAppInfo?.let { SpasiboBonusesResponseBody.LoyaltyAppInfo(it.maxPointsAmount ?: 0L) },
        precalculateBonusesInfo?.let {
            SpasiboBonusesResponseBody.PrecalculateBonusesInfo(it.bonusesWithoutDeduction, it.bonusesIsDeducted)
        },
    )
}
