/*
 * Serializable response wrapper whose required data field holds a purchase token body.
 */
package ru.obtavia.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PurchaseTokenResponseResult(
    val data: PurchaseTokenResponseBody,
)
