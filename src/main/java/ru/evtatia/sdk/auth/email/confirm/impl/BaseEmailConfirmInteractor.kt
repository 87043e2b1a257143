package ru.evtatia.sdk.auth.email.confirm.impl

import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm

/** What the email code logic asks of its interactor; each answer is the next action. */
interface BaseEmailConfirmInteractor {
    /** Expired, or SendCode while the process is still valid. */
    suspend fun checkExpiration(action: EmailConfirm.Action.CheckExpiration): EmailConfirm.Action

    /** NextStep when the server takes [code], else ConfirmFailed. */
    suspend fun confirmCode(processType: ProcessType, processId: String, code: String): EmailConfirm.Action

    /** CodeSent, or Failed. */
    suspend fun resendCode(processType: ProcessType, processId: String): EmailConfirm.Action

    /** NextStep for a user who has no access to the email, or Failed. */
    suspend fun forgot(processType: ProcessType, processId: String): EmailConfirm.Action
}
