/*
 * Serializable subscription plan entry. Only name may be null, and type, view and price are
 * decoded with their own serializers.
 */
package ru.obtavia.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SubscriptionDataDto(
    val id: String,
    val name: String?,
    val calendar: String,
    val type: SubscriptionType,
    val view: SubscriptionView,
    val price: SubscriptionPrice,
)
