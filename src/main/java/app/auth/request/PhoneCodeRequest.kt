/*
 * Holds the single phone number field of a request, read and written by a custom serializer.
 */
package app.auth.request

import api.dto.seenAll
import kotlinx.serialization.Serializable

@Serializable(with = PhoneCodeRequestSerializer::class)
data class PhoneCodeRequest(@JvmField val phone: String) {
    // The serializer's constructor: phone is required.
    constructor(seen: Int, phone: String?) : this(phone.seenAll(seen, 0x1, PhoneCodeRequestSerializer.instance)!!)

    companion object
}
