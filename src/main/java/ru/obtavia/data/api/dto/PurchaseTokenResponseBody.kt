/*
 * Serializable body with a single constant string, defaulted when its key is missing.
 */
package ru.obtavia.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PurchaseTokenResponseBody(
    val constant: String = "",
)
