/*
 * Carries an Apple authorization code, the client system name and an optional Firebase token, all
 * read and written by a custom serializer.
 */
package app.auth.request

import api.dto.seenAll
import kotlinx.serialization.Serializable

/**
 * Only firebaseToken has a default, so callers building this in code must pass the code and
 * system.
 */
@Serializable(with = AppleAuthRequestByCodeSerializer::class)
data class AppleAuthRequestByCode(
    @JvmField
    val authorizationCode: String,
    @JvmField
    val system: String,
    @JvmField
    val firebaseToken: String? = null,
) {
    // The serializer's constructor (the mask after authorization_code): both strings are required.
    constructor(authorizationCode: String?, seen: Int, system: String?, firebaseToken: String?) :
        this(authorizationCode.seenAll(seen, 0x3, AppleAuthRequestByCodeSerializer.instance)!!, system!!, firebaseToken)

    companion object
}
