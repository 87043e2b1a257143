/*
 * Data class for a Google auth response: accessToken, email, id and refreshToken are required,
 * while googleIdToken may be absent and defaults to null. The extra constructor checks the seen
 * mask through seenAll, then force-unwraps the required values.
 */
package app.models

import kotlinx.serialization.Serializable
import api.dto.seenAll

@Serializable(with = GoogleAuthResponseSerializer::class)
data class GoogleAuthResponse(
    @JvmField
    val accessToken: String,
    @JvmField
    val email: String,
    @JvmField
    val googleIdToken: String? = null,
    @JvmField
    val id: String,
    @JvmField
    val refreshToken: String
)
{
    // The serializer's constructor: seen marks the elements that were read.
    constructor(seen: Int, accessToken: String?, email: String?, googleIdToken: String?, id: String?, refreshToken: String?) :
        this(accessToken.seenAll(seen, 0x1B, GoogleAuthResponseSerializer.instance)!!, email!!, googleIdToken, id!!, refreshToken!!)
}
