/*
 * Show-screen event wrapping an OTP error result plus a fixed timer value; equality compares only
 * the result.
 */
package app.spay

internal class HandleCreateOtpSdkResult(val result: BaseOtpError) : ShowScreenEventBase() {
    private val timerTime = 45000L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HandleCreateOtpSdkResult) return false

        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = result.hashCode()
        // timerTime is 45000 in every instance, so folding it into the hash stays consistent with
        // equals.
        result1 = 31 * result1 + timerTime.hashCode()
        return result1
    }

    override fun toString(): String {
        return "HandleCreateOtpSdkResult(result=$result, timerTime=$timerTime)"
    }
}
