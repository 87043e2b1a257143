/*
 * Turns the repository's results into call-confirmation actions. Successes become session or check
 * actions, and any failure becomes SessionFailed or ConfirmFailed through asFailure. checkCode
 * never reaches the server.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.two_fa.domain.SessionCheck
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.exception.asFailure
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall
import ru.evtatia.sdk.two_fa.repository.AuthenticatorRepository

/** The call confirmation over the two-factor server. */
class PhoneCallInteractorImpl(private val repository: AuthenticatorRepository) : PhoneCallInteractor {

    override suspend fun startAuthSession(processId: String): PhoneCall.Action =
        repository.startAuthSession(processId, SessionType.PHONE_CALL).fold(
            onSuccess = { PhoneCall.Action.SessionStarted(it) },
            onFailure = { PhoneCall.Action.SessionFailed(it.asFailure()) },
        )

    /**
     * Only the length is compared, not the characters.
     */
    override suspend fun checkCode(code: String, codeLength: Int): PhoneCall.Action =
        if (code.length == codeLength) PhoneCall.Action.ConfirmCode(code) else PhoneCall.Action.CodeIncomplete

    override suspend fun confirmCode(processId: String, code: String, attemptsLeft: Int): PhoneCall.Action =
        repository.checkAuthSession(processId, code).fold(
            onSuccess = { check ->
                when (check) {
                    // A wrong code reports the smaller of the server's count and one less than the
                    // local count, floored at zero: server 3 with local 2 gives 1; server 0 with
                    // local 0 gives min(0, -1) = -1, raised to 0.
                    SessionCheck.Confirmed -> PhoneCall.Action.CodeConfirmed
                    is SessionCheck.WrongCode -> PhoneCall.Action.WrongCode(minOf(check.attemptsLeft, attemptsLeft - 1).coerceAtLeast(0))
                }
            },
            onFailure = { PhoneCall.Action.ConfirmFailed(it.asFailure()) },
        )

    /** A call can't be had again at once; the way after it is the one the entry offered next. */
    override suspend fun nextAvailableSessionOption(fromType: SessionType): PhoneCall.Action =
        PhoneCall.Action.NextSessionAvailable(fromType)
}
