/*
 * Event that carries an ErrorEntity taken from an error response.
 */
package app.spay

import spay.sdk.domain.model.response.ErrorEntity

data class ShowCreateOtpSdkResultError(
    val errorResponse: ErrorEntity,
) : EventBase()
