package api.dto

import kotlinx.serialization.Serializable

/**
 * status is a raw String, so new server values decode without failing.
 */
@Serializable(with = InvoiceStatusResponseResultSerializer::class)
data class InvoiceStatusResponseResult(
    @JvmField val status: String) {
    // The serializer's constructor: seen marks the element that was read; it is required.
    constructor(seen: Int, status: String?) :
        this(status.seenAll(seen, 0x1, InvoiceStatusResponseResultSerializer.INSTANCE)!!)
}
