/*
 * An event holding an ErrorEntity; its toString prints the class name with that entity.
 */
package app.spay

import spay.sdk.domain.model.response.ErrorEntity

data class ShowPayBindingError(val sPayApiError: ErrorEntity) : EventBase() {
    override fun toString(): String {
        return "ShowPayBindingError(sPayApiError=$sPayApiError)"
    }
}
