package ru.evtatia.sdk.two_fa.smsConfirm

import ru.evtatia.sdk.two_fa.domain.AuthSession
import ru.evtatia.sdk.two_fa.exception.Failure

/** The SMS confirmation store's contract: its states, the actions it takes and its one-off effects. */
interface SmsConfirm {

    sealed interface State {
        /** The SMS session of [processId] is being started. */
        data class Init(val processId: String) : State

        /** The session could not be started ([failure]); a retry starts it again for [processId]. */
        data class InitialError(val processId: String, val failure: Failure? = null) : State

        /** The code was sent; the user types it ([code] so far). The resend waits for the session's timer. */
        data class Content(val processId: String, val session: AuthSession, val code: String = "") : State

        /** The typed [confirmCode] is being checked. */
        data class Confirm(val processId: String, val confirmCode: String, val session: AuthSession) : State

        /** The last code was wrong; [session] tells the tries left; a new code is typed or a new session asked for. */
        data class Error(val processId: String, val session: AuthSession) : State
    }

    sealed interface Action {
        /** The user typed [code]. */
        data class CodeChanged(val code: String) : Action

        /** The typed code is complete: check [code]. */
        data class ConfirmCode(val code: String) : Action

        /** The typed code is not complete yet. */
        data object CodeIncomplete : Action

        /** A session was started (or restarted): the server sent a code. */
        data class SessionStarted(val session: AuthSession) : Action

        /** Starting a session failed. */
        data class SessionFailed(val failure: Failure) : Action

        /** The code was right: the process is confirmed. */
        data object CodeConfirmed : Action

        /** The code was wrong; [attemptsLeft] tries are left in the session. */
        data class WrongCode(val attemptsLeft: Int) : Action

        /** Checking the code failed (the server refused or could not be reached). */
        data class ConfirmFailed(val failure: Failure) : Action

        /** The user asks for a new code (resend, once the timer ran out) or retries a failed start. */
        data object RestartSession : Action

        /** The user opens the help. */
        data object HelpClicked : Action
    }

    sealed interface Effect {
        /** Opens the confirmation help. */
        data object ShowHelp : Effect

        /** Tells a failure (a notice). */
        data class ShowFailure(val failure: Failure) : Effect

        /** The process is confirmed: the two-factor step ends successfully. */
        data object Confirmed : Effect
    }
}
