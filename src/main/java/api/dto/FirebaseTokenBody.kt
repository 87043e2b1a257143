package api.dto

import kotlinx.serialization.Serializable

/**
 * Request body whose single token field is serialized under the key "firebase_token".
 */
@Serializable(with = FirebaseTokenBodySerializer::class)
data class FirebaseTokenBody(
    @JvmField val token: String,
) {
    // The serializer's constructor: seen marks the element that was read; it is required.
    constructor(seen: Int, token: String?) : this(token.seenAll(seen, 0x1, FirebaseTokenBodySerializer.INSTANCE)!!)
}
