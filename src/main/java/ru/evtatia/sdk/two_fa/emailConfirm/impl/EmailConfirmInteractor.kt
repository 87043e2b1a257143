package ru.evtatia.sdk.two_fa.emailConfirm.impl

import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm

/** The e-mail confirmation's work; each call ends in the store's next action. */
interface EmailConfirmInteractor {
    /** Starts (or restarts) the e-mail session of the process. */
    suspend fun startAuthSession(processId: String): EmailConfirm.Action

    /** Checks the typed code against the session's code length. */
    suspend fun validateCode(code: String, codeLength: Int): EmailConfirm.Action

    /** Checks [code] with the server; [attemptsLeft] is what the session had before. */
    suspend fun confirmCode(processId: String, code: String, attemptsLeft: Int): EmailConfirm.Action
}
