package ru.evtatia.sdk.auth.email.enter.impl

import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.email.enter.EmailEnter

/** What the email entry logic asks of its interactor; each answer is the next action. */
internal interface BaseEmailEnterInteractor {
    /** Expired, or SendEmail while the process is still valid. */
    suspend fun checkExpiration(action: EmailEnter.Action.CheckExpiration): EmailEnter.Action

    /** EmailChanged with whether [email] looks valid. */
    suspend fun validateEmail(email: String): EmailEnter.Action

    /** Sends [email] for the process: SendSuccess with the next step, or SendFailure. */
    suspend fun sendEmail(processType: ProcessType, processId: String, email: String): EmailEnter.Action
}
