/*
 * Screen event carrying an OTP confirmation error result with its timer value.
 */
package app.spay

internal data class HandleConfirmOtpResult(
    val result: BaseOtpError,
    val timerTime: Long
) : ShowScreenEventBase()
