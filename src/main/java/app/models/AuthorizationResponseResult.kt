/*
 * Holds the id, access token and refresh token from authorization, which are read through the
 * custom AuthorizationResponseResultSerializer.
 */
package app.models

import kotlinx.serialization.Serializable
import api.dto.seenAll

/**
 * The secondary constructor passes id and the mask 0x7 to seenAll, then asserts all three values
 * non-null, so a missing token throws NullPointerException.
 */
@Serializable(with = AuthorizationResponseResultSerializer::class)
data class AuthorizationResponseResult(
    @JvmField
    val id: String,
    @JvmField
    val accessToken: String,
    @JvmField
    val refreshToken: String,
)
{
    // The serializer's constructor: seen marks the elements that were read.
    constructor(id: String?, seen: Int, accessToken: String?, refreshToken: String?) :
        this(id.seenAll(seen, 0x7, AuthorizationResponseResultSerializer.INSTANCE)!!, accessToken!!, refreshToken!!)
}
