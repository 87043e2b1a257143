/*
 * Carries a Google ID token, the client system name and an optional Firebase token, all read and
 * written by a custom serializer.
 */
package app.auth.request

import api.dto.seenAll
import kotlinx.serialization.Serializable

/**
 * Only firebaseToken has a default, so requests built in code must pass both token and system.
 */
@Serializable(with = GoogleAuthRequestByTokenSerializer::class)
data class GoogleAuthRequestByToken(
    @JvmField
    val idToken: String,
    @JvmField
    val system: String,
    @JvmField
    val firebaseToken: String? = null,
) {
    // The serializer's constructor (the mask after id_token): both strings are required.
    constructor(idToken: String?, seen: Int, system: String?, firebaseToken: String?) :
        this(idToken.seenAll(seen, 0x3, GoogleAuthRequestByTokenSerializer.instance)!!, system!!, firebaseToken)

    companion object
}
