package api.dto

import kotlinx.serialization.Serializable

/**
 * confirmationUrl may be null. orderStatus is an unchecked String.
 */
@Serializable(with = PurchaseTokenResponseResultSerializer::class)
data class PurchaseTokenResponseResult(
    @JvmField
    val confirmationUrl: String?,
    @JvmField
    val orderId: String,
    @JvmField
    val orderStatus: String
)
{
    // The serializer's constructor (confirmationUrl before seen, as the serializer calls it): seen
    // marks the elements that were read; all three are required, confirmationUrl may be null.
    constructor(confirmationUrl: String?, seen: Int, orderId: String?, orderStatus: String?) :
        this(confirmationUrl.seenAll(seen, 0x7, PurchaseTokenResponseResultSerializer.INSTANCE), orderId!!, orderStatus!!)
}
