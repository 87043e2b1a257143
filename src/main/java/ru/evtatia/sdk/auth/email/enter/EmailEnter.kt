package ru.evtatia.sdk.auth.email.enter

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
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
        /** The email changed; [isValid] tells whether it looks like an email. */
        data class EmailChanged(val email: String, val isValid: Boolean) : Action
    }
}
