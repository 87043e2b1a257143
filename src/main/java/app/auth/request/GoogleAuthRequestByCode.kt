/*
 * Carries a Google authorization code and a platform name, both read and written by a custom
 * serializer.
 */
package app.auth.request

import api.dto.seenAll
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * The android default applies only to requests built in code; the secondary constructor demands
 * platform when decoding.
 */
@Serializable(with = GoogleAuthRequestByCodeSerializer::class)
data class GoogleAuthRequestByCode(@JvmField val authCode: String, @JvmField @Required val platform: String = "android") {
    // The serializer's constructor: auth_code and platform are both required.
    constructor(seen: Int, authCode: String?, platform: String?) :
        this(authCode.seenAll(seen, 0x3, GoogleAuthRequestByCodeSerializer.instance)!!, platform!!)

    companion object
}
