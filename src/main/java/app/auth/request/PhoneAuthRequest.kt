package app.auth.request

import api.dto.seenAll
import kotlinx.serialization.Serializable

/**
 * Decoding needs only phone and code; a missing firebaseToken or system becomes null.
 */
@Serializable(with = PhoneAuthRequestSerializer::class)
data class PhoneAuthRequest(
    @JvmField
    val phone: String,
    @JvmField
    val code: String,
    @JvmField
    val firebaseToken: String? = null,
    @JvmField
    val system: String? = null,
) {
    // Requests built in code always report "android"; a decoded request without it keeps null.
    constructor(phone: String, code: String, firebaseToken: String?) : this(phone, code, firebaseToken, "android")

    // The serializer's constructor: phone and code are required; a missing system stays null.
    constructor(seen: Int, phone: String?, code: String?, firebaseToken: String?, system: String?) :
        this(phone.seenAll(seen, 0x3, PhoneAuthRequestSerializer.instance)!!, code!!, firebaseToken, system)

    companion object
}
