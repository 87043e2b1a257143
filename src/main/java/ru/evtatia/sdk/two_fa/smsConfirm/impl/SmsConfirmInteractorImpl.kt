/*
 * Turns the repository's answers into the SMS store's next actions. A started session becomes
 * SessionStarted. A typed code becomes ConfirmCode only once it reaches the session's full length.
 * A server check becomes CodeConfirmed, WrongCode or ConfirmFailed. Repository failures arrive as
 * failed Results and are passed on through asFailure.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.impl

import ru.evtatia.sdk.two_fa.domain.SessionCheck
import ru.evtatia.sdk.two_fa.exception.asFailure
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.repository.AuthenticatorRepository
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm

/** The SMS confirmation over the two-factor server. */
class SmsConfirmInteractorImpl(private val repository: AuthenticatorRepository) : SmsConfirmInteractor {

    override suspend fun startAuthSession(processId: String): SmsConfirm.Action =
        repository.startAuthSession(processId, SessionType.SMS).fold(
            onSuccess = { SmsConfirm.Action.SessionStarted(it) },
            onFailure = { SmsConfirm.Action.SessionFailed(it.asFailure()) },
        )

    /**
     * Only an exact length confirms: with a length of 6, "12345" gives CodeIncomplete and "123456"
     * gives ConfirmCode.
     */
    override suspend fun checkCode(code: String, codeLength: Int): SmsConfirm.Action =
        if (code.length == codeLength) SmsConfirm.Action.ConfirmCode(code) else SmsConfirm.Action.CodeIncomplete

    override suspend fun confirmCode(processId: String, code: String, attemptsLeft: Int): SmsConfirm.Action =
        repository.checkAuthSession(processId, code).fold(
            onSuccess = { check ->
                when (check) {
                    // The tries left take the smaller of the server's count and one less than
                    // before, never below zero: server 3 with 2 before gives 1, and 0 before gives
                    // 0.
                    SessionCheck.Confirmed -> SmsConfirm.Action.CodeConfirmed
                    is SessionCheck.WrongCode -> SmsConfirm.Action.WrongCode(minOf(check.attemptsLeft, attemptsLeft - 1).coerceAtLeast(0))
                }
            },
            onFailure = { SmsConfirm.Action.ConfirmFailed(it.asFailure()) },
        )
}
