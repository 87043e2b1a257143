// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.model), which the tree does not hold.
// The application a sign-in grants access to: its title and the permissions it asks for.
package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable

@Serializable
data class ApplicationInfo(val title: String, val scopes: List<Scope> = emptyList())
