package ru.evtatia.sdk.two_fa.emailConfirm

import ru.evtatia.sdk.two_fa.domain.AuthSession
import ru.evtatia.sdk.two_fa.exception.Failure

/** The e-mail confirmation store's contract: its states, the actions it takes and its one-off effects. */
interface EmailConfirm {

    sealed interface State {
        /** The e-mail session of [processId] is being started. */
        data class Init(val processId: String) : State

        /** The session could not be started; a retry starts it again for [processId]. */
        data class InitialError(val processId: String, val failure: Failure? = null) : State

        /** The session of [processId] is started and waits for the code ([code] typed so far). */
        data class Content(val processId: String, val session: AuthSession, val code: String = "") : State

        /** The typed [confirmCode] is being checked. */
        data class Confirm(val processId: String, val confirmCode: String, val session: AuthSession) : State

        /** A code check failed within the started [session]; a retry restarts it for [processId]. */
        data class Error(val processId: String, val session: AuthSession) : State
    }

    sealed interface Action {
        /** The user typed [confirmCode]. */
        data class CodeChanged(val confirmCode: String) : Action
        data class ConfirmCode(val code: String) : Action
        data object CodeIncomplete : Action
        data class SessionStarted(val session: AuthSession) : Action
        data class SessionFailed(val failure: Failure) : Action
        data object CodeConfirmed : Action
        data class WrongCode(val attemptsLeft: Int) : Action
        data class ConfirmFailed(val failure: Failure) : Action

        /** The user asks for a new letter (once the timer ran out) or retries a failed start. */
        data object RestartSession : Action
        data object HelpClicked : Action
    }

    sealed interface Effect {
        /** Opens the confirmation help. */
        data object NavigateToHelp : Effect
        data class ShowFailure(val failure: Failure) : Effect

        /** The process is confirmed. */
        data object Confirmed : Effect
    }
}
