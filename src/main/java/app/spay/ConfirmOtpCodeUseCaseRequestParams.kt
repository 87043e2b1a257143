/*
 * Carries an authorization string, an OTP confirmation body, a phone number and a timer value as
 * one parameter object.
 */
package app.spay

import spay.sdk.domain.model.request.ConfirmOtpRequestBody

data class ConfirmOtpCodeUseCaseRequestParams(
    val authorization: String,
    val confirmOtpRequest: ConfirmOtpRequestBody,
    val mobilePhone: String,
    val timerTime: Long
)
