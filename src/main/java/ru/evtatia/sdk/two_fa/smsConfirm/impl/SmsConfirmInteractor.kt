package ru.evtatia.sdk.two_fa.smsConfirm.impl

import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm

/** The SMS confirmation's work; each call ends in the store's next action. */
interface SmsConfirmInteractor {
    /** Starts (or restarts) the SMS session of the process. */
    suspend fun startAuthSession(processId: String): SmsConfirm.Action

    /** Checks the typed code against the session's code length. */
    suspend fun checkCode(code: String, codeLength: Int): SmsConfirm.Action

    /** Checks [code] with the server; [attemptsLeft] is what the session had before. */
    suspend fun confirmCode(processId: String, code: String, attemptsLeft: Int): SmsConfirm.Action
}
