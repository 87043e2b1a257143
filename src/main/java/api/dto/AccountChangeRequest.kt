/*
 * Serializable request body with an optional new name and email, each nullable.
 */
package api.dto

import kotlinx.serialization.Serializable

@Serializable
data class AccountChangeRequest(
    val name: String?,
    val email: String?
)
