/*
 * Declares a serializable result type that holds no properties at all.
 */
package ru.obtavia.domain.models

import kotlinx.serialization.Serializable

@Serializable
class AuthorizationResponseResult
