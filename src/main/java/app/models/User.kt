package app.models

import api.dto.seenAll
import kotlinx.serialization.Serializable

/**
 * The image is nullable, so a user may have no image at all.
 */
@Serializable(with = UserSerializer::class)
data class User(@JvmField val login: String, @JvmField val image: String?) {
    // The getters Java code calls.
    fun getLogin(): String = login
    fun getImage(): String? = image

    // The serializer's constructor: seen marks the elements that were read; both are required.
    constructor(seen: Int, login: String?, image: String?) :
        this(login.seenAll(seen, 0x3, UserSerializer.INSTANCE)!!, image)
}
