package app.auth.request

import kotlinx.serialization.Serializable

/**
 * Either token may be omitted; a missing one decodes as null.
 */
@Serializable(with = AccountDeleteRequestSerializer::class)
data class AccountDeleteRequest(
    @JvmField
    val googleIdToken: String? = null,
    @JvmField
    val appleIdToken: String? = null,
) {
    // The serializer's constructor: seen marks the elements that were read; both are optional.
    constructor(seen: Int, googleIdToken: String?, appleIdToken: String?) : this(googleIdToken, appleIdToken)

    companion object
}
