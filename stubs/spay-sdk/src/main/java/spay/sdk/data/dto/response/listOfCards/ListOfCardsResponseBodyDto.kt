// Stand-in for the pay SDK's (spay.sdk) card list transfer object, which the tree lacks.
package spay.sdk.data.dto.response.listOfCards

import spay.sdk.data.dto.response.DataDtoInterface
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody as Body

/** The card list as the server sends it; with no tool info it maps to nothing. */
data class ListOfCardsResponseBodyDto(
    val paymentToolInfo: PaymentToolInfoDto?,
    val orderInfo: OrderInfoDto?,
    val promoInfo: PromoInfoDto?,
    val merchantInfo: MerchantInfoDto?,
) : DataDtoInterface<Body> {
    data class PaymentToolInfoDto(val toolList: List<ToolDto>?, val additionalCards: Boolean?)
    data class ToolDto(val cardNumber: String?, val priorityCard: Boolean?, val amountData: AmountDto?, val precalculateBonuses: String?)
    data class AmountDto(val amount: Long?, val currency: String?)
    data class OrderInfoDto(val orderAmount: AmountDto?)
    data class PromoInfoDto(val bannerList: List<Body.PromoInfo.BannerData>?)
    data class MerchantInfoDto(val merchantName: String?)

    override fun toModel(): Body? {
        val tools = paymentToolInfo ?: return null
        return Body(
            Body.PaymentToolInfo(
                tools.toolList?.map {
                    Body.PaymentToolInfo.Tool(
                        it.cardNumber,
                        it.priorityCard == true,
                        it.amountData?.let { a -> Body.PaymentToolInfo.Tool.AmountData(a.amount ?: 0L, a.currency) },
                        it.precalculateBonuses,
                    )
                },
                tools.additionalCards,
            ),
            orderInfo?.let { o -> Body.OrderInfo(o.orderAmount?.let { Body.OrderInfo.OrderAmount(it.amount ?: 0L, it.currency) }) },
            promoInfo?.let { Body.PromoInfo(it.bannerList) },
            merchantInfo?.let { Body.MerchantInfo(it.merchantName) },
        )
    }
}
