/*
 * Screen content variant that carries an ErrorEntity from the API.
 */
package app.spay

import spay.sdk.domain.model.response.ErrorEntity

data class ShowConfirmOtpCodeResultError(
    val sPayApiError: ErrorEntity
) : CardsContent()
