/*
 * Serializable request body carrying a single non-null token string.
 */
package api.dto

import kotlinx.serialization.Serializable

@Serializable
data class AccountForLinkingRequest(
    val token: String
)
