/*
 * Serializable wrapper whose required data field holds the list of subscription plan entries.
 */
package ru.obtavia.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SubscriptionPlansResponse(
    val data: List<SubscriptionDataDto>,
)
