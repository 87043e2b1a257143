/*
 * Serializable subscription purchase result, in which only confirmationUrl may be null.
 */
package api.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionPurchaseResponse(val confirmationUrl: String?, val subscriptionId: String, val subscriptionStatus: String) {
}
