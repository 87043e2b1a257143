// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.model), which the tree does not hold.
// An account the server offers to sign in to (the select-account screen lists them): its id, login, avatar,
// phone and the services it is bound to.
package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.account.model.Service

@Serializable
data class Account(
    val uid: String,
    val login: String,
    val avatarUrl: String? = null,
    val phone: String? = null,
    val services: List<Service> = emptyList(),
)
