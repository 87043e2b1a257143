package spay.sdk.domain.model.response.listOfCards

/**
 * The payments server's answer to the list-of-cards request: the user's payment tools, the
 * order, the promo banners and the merchant.
 */
data class ListOfCardsResponseBody(
    val paymentToolInfo: PaymentToolInfo,
    val orderInfo: OrderInfo?,
    val promoInfo: PromoInfo?,
    val merchantInfo: MerchantInfo?,
) {
    /** The payment tools; additionalCards tells whether more cards can be offered. */
    data class PaymentToolInfo(
        val toolList: List<Tool>?,
        val additionalCards: Boolean?,
    ) {
        /** One card; the priority card is the one chosen first; precalculateBonuses: the bonuses paying with it earns. */
        data class Tool(
            val cardNumber: String?,
            val priorityCard: Boolean,
            val amountData: AmountData?,
            val precalculateBonuses: String? = null,
        ) {
            /** The money available on the card, in minor units. */
            data class AmountData(val amount: Long, val currency: String?)
        }
    }

    data class OrderInfo(val orderAmount: OrderAmount?) {
        /** The order's sum in minor units and its currency. */
        data class OrderAmount(val amount: Long, val currency: String?)
    }

    data class PromoInfo(val bannerList: List<BannerData>?) {
        /** One promo banner: its kind (type), texts, icon and buttons. */
        data class BannerData(
            val type: String?,
            val header: String?,
            val text: String?,
            val iconUrl: String?,
            val buttons: List<Buttons>?,
        ) {
            data class Buttons(val deeplink: String?)
        }
    }

    data class MerchantInfo(val merchantName: String?)
}
