package api.dto

import kotlinx.serialization.Serializable

/**
 * Wraps the paymentToken String. Renaming the property changes the expected JSON key.
 */
@Serializable
data class PurchaseTokenResponseBody(val paymentToken: String)
