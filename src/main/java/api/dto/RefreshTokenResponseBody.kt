package api.dto

import kotlinx.serialization.Serializable

/**
 * Carries a single token String, under the key "refresh_token".
 */
@Serializable(with = RefreshTokenResponseBodySerializer::class)
data class RefreshTokenResponseBody(
    @JvmField val token: String,
) {
    // The serializer's constructor: seen marks the element that was read; it is required.
    constructor(seen: Int, token: String?) :
        this(token.seenAll(seen, 0x1, RefreshTokenResponseBodySerializer.INSTANCE)!!)
}
