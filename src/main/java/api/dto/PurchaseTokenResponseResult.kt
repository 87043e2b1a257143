package api.dto

import kotlinx.serialization.Serializable

/**
 * confirmationUrl may be null. orderStatus is an unchecked String.
 */
@Serializable
data class PurchaseTokenResponseResult(
    val confirmationUrl: String?,
    val orderId: String,
    val orderStatus: String
)
