/*
 * Serializable response wrapper carrying one required boolean under the data key.
 */
package ru.obtavia.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class InvoiceStatusResponseResult(
    val data: Boolean,
)
