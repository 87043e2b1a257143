/*
 * Serializable response with one required constant string, which has no default.
 */
package ru.obtavia.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SubscriptionPurchaseResponse(
    val constant: String,
)
