/*
 * Wraps an API error entity as a PaymentUtils result, printed as Error(...).
 */
package app.spay

import spay.sdk.domain.model.response.ErrorEntity

data class ErrorState(
    val sPayApiError: ErrorEntity
) : PaymentUtils() {

    override fun toString(): String = "Error(sPayApiError=$sPayApiError)"
}
