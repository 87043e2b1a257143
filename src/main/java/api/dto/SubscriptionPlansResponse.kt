/*
 * Serializable response wrapping the list of subscription plans under a plans key.
 */
package api.dto

import app.subscription.SubscriptionPlan
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionPlansResponse(
    val plans: List<SubscriptionPlan>,
)
