/*
 * Account record, serialized by AccountSerializer with empty-id and null defaults.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable(with = AccountSerializer::class)
data class Account(val id: String = "", val name: String? = null, val email: String? = null)
