package spay.sdk.domain.model

/**
 * What the merchant app hands the payment screens for one order.
 */
data class MerchantData(
    val authorization: String?,
    val merchantLogin: String?,
    val orderId: String?,
    val appPackage: String?,
    val phoneNumber: String?,
)
