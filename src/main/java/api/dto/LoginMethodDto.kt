package api.dto

import kotlinx.serialization.Serializable

/**
 * All three fields are non-null. authMethod is kept as a free-form String.
 */
@Serializable(with = LoginMethodDtoSerializer::class)
data class LoginMethodDto(
    @JvmField val authMethod: String,
    @JvmField val id: String,
    @JvmField val login: String,
) {
    // The serializer's constructor (authMethod before seen, as the serializer calls it): seen marks
    // the elements that were read; all three are required.
    constructor(authMethod: String?, seen: Int, id: String?, login: String?) :
        this(authMethod.seenAll(seen, 0x7, LoginMethodDtoSerializer.INSTANCE)!!, id!!, login!!)
}
