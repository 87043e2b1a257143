package app.models

import kotlinx.serialization.Serializable
import ru.obtavia.domain.models.AuthType

/**
 * All three fields are required when decoding, since none has a default.
 */
@Serializable
data class AccountForLinking(
    val accessToken: String,
    val authType: AuthType,
    val login: String
)
