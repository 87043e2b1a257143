package ru.evtatia.sdk.auth.email.enter

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.ProcessError

/** The email entry screen: its state and actions, as its ui-state mapper, factory and interactor use them. */
object EmailEnter {

    sealed interface State {
        /** The email as typed, whether it looks valid, and the server's error for it, if any. */
        data class Content(
            val email: String = "",
            val emailIsValid: Boolean = false,
            val error: ProcessError? = null,
        ) : State

        /** The email of [content] is being sent. */
        data class Loading(val content: Content) : State
    }

    sealed interface Action {
        /** Submit: a process with an [expireAt] is checked against the server's time first. */
        data class CheckExpiration(
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime?,
        ) : Action
        data object Expired : Action
        /** The process is still valid: send the email. */
        data class SendEmail(val processType: ProcessType, val processId: String) : Action
        /** The user typed [email]; it is checked next (EmailChanged). */
        data class EmailTyped(val email: String) : Action
        /** The email changed; [isValid] tells whether it looks like an email. */
        data class EmailChanged(val email: String, val isValid: Boolean) : Action
        /** The server took the email; [process] is the next step. */
        data class SendSuccess(val process: Process) : Action
        /** The server refused the email ([error]) or could not be reached ([failure]). */
        data class SendFailure(val error: ProcessError?, val failure: Failure) : Action
        /** The user starts the process over after it expired. */
        data object RestartProcess : Action
    }

    sealed interface Effect {
        data class ShowNextStep(val process: Process) : Effect
        data class ShowFailure(val failure: Failure) : Effect
        data object ShowExpireDialog : Effect
        data object ResetProcess : Effect
    }
}
