/*
 * Pairs an OTP error state with a timer value; toString labels it OneTimePassword.
 */
package app.spay

data class OneTimePasswordState(
    val state: BaseOtpError,
    val timerTime: Long,
) : SomeStateBase() {
    override fun toString() = "OneTimePassword(state=$state, timerTime=$timerTime)"
}
