package app.auth.request

import kotlinx.serialization.Serializable

/**
 * Either token may be omitted; a missing one decodes as null.
 */
@Serializable
data class AccountDeleteRequest(
    val googleIdToken: String? = null,
    val appleIdToken: String? = null,
) {
    companion object
}
