/*
 * Carries out the e-mail screen's commands over the repository. Each repository Result is folded
 * into the store's next action, so success and failure both come back as actions.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.impl

import ru.evtatia.sdk.two_fa.domain.SessionCheck
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm
import ru.evtatia.sdk.two_fa.exception.asFailure
import ru.evtatia.sdk.two_fa.repository.AuthenticatorRepository

/** The e-mail confirmation over the two-factor server. */
class EmailConfirmInteractorImpl(private val repository: AuthenticatorRepository) : EmailConfirmInteractor {

    override suspend fun startAuthSession(processId: String): EmailConfirm.Action =
        repository.startAuthSession(processId, SessionType.EMAIL).fold(
            onSuccess = { EmailConfirm.Action.SessionStarted(it) },
            onFailure = { EmailConfirm.Action.SessionFailed(it.asFailure()) },
        )

    /**
     * Only the exact length counts; a code longer than codeLength is also CodeIncomplete.
     */
    override suspend fun validateCode(code: String, codeLength: Int): EmailConfirm.Action =
        if (code.length == codeLength) EmailConfirm.Action.ConfirmCode(code) else EmailConfirm.Action.CodeIncomplete

    /**
     * A wrong code reports the smaller of the server's count and the previous count minus one,
     * never below zero. A server count of 3 with 3 before gives 2; a server count of 5 with 1
     * before gives 0.
     */
    override suspend fun confirmCode(processId: String, code: String, attemptsLeft: Int): EmailConfirm.Action =
        repository.checkAuthSession(processId, code).fold(
            onSuccess = { check ->
                when (check) {
                    SessionCheck.Confirmed -> EmailConfirm.Action.CodeConfirmed
                    is SessionCheck.WrongCode -> EmailConfirm.Action.WrongCode(minOf(check.attemptsLeft, attemptsLeft - 1).coerceAtLeast(0))
                }
            },
            onFailure = { EmailConfirm.Action.ConfirmFailed(it.asFailure()) },
        )
}
