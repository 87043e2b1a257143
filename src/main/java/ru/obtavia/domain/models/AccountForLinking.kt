/*
 * Pairs an optional existing User with a new string for linking.
 */
package ru.obtavia.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class AccountForLinking(
   val exist: User?,
   val new: String,
)
