package api.dto

import kotlinx.serialization.Serializable

/**
 * Wraps the paymentToken String, sent under the key "payment_token".
 */
@Serializable(with = PurchaseTokenResponseBodySerializer::class)
data class PurchaseTokenResponseBody(
    @JvmField val paymentToken: String,
) {
    // The serializer's constructor: seen marks the element that was read; it is required.
    constructor(seen: Int, paymentToken: String?) :
        this(paymentToken.seenAll(seen, 0x1, PurchaseTokenResponseBodySerializer.INSTANCE)!!)
}
