package api.dto

import kotlinx.serialization.Serializable

/**
 * status is a raw String, so new server values decode without failing.
 */
@Serializable
data class InvoiceStatusResponseResult(val status: String) {
}
