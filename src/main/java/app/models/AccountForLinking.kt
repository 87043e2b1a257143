package app.models

import kotlinx.serialization.Serializable
import api.dto.seenAll
import app.callbacks.DefaultLambda
import ru.obtavia.domain.models.AuthType

/**
 * All three fields are required when decoding, since none has a default.
 */
@Serializable(with = AccountForLinkingSerializer::class)
data class AccountForLinking(
    @JvmField
    val accessToken: String,
    @JvmField
    val authType: AuthType,
    @JvmField
    val login: String
)
{
    // The serializer's constructor: seen marks the elements that were read.
    constructor(seen: Int, accessToken: String?, authType: AuthType?, login: String?) :
        this(accessToken.seenAll(seen, 0x7, AccountForLinkingSerializer.instance)!!, authType!!, login!!)

    companion object {
        // Child serializers by element index; only authType (1) needs one: AuthType's enum serializer.
        @JvmField
        val `$childSerializers`: Array<Lazy<*>?> =
            arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION) { DefaultLambda(10).invoke() }, null)
    }
}
