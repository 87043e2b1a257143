// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.model), which the tree does not hold.
// A permission an application asks for: its id and the titles the finishing and aux-token screens list.
package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Scope(val id: String, val titles: List<String> = emptyList())
