package ru.evtatia.sdk.two_fa.phoneCall

import ru.evtatia.sdk.two_fa.domain.AuthSession
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.exception.Failure

/**
 * The call confirmation store's contract: the server calls the user, whose code is the last digits
 * of the calling number. [nextSessionType] is the way offered when the call does not come.
 */
interface PhoneCall {

    sealed interface State {
        /** The call session is being started. */
        data class Init(val processId: String, val nextSessionType: SessionType) : State

        /** The session could not be started ([failure]); a retry starts it again. */
        data class InitialError(val processId: String, val nextSessionType: SessionType, val failure: Failure) : State

        /** The call was made; the user types its digits ([code] so far). */
        data class Content(val processId: String, val session: AuthSession, val nextSessionType: SessionType, val code: String = "") : State

        /** The typed [confirmCode] is being checked. */
        data class Confirm(val processId: String, val confirmCode: String, val session: AuthSession, val nextSessionType: SessionType) : State

        /** The last code was wrong; [session] tells the tries left. */
        data class Error(val processId: String, val session: AuthSession, val nextSessionType: SessionType) : State
    }

    sealed interface Action {
        data class CodeChanged(val code: String) : Action
        data class ConfirmCode(val code: String) : Action
        data object CodeIncomplete : Action
        data class SessionStarted(val session: AuthSession) : Action
        data class SessionFailed(val failure: Failure) : Action
        data object CodeConfirmed : Action
        data class WrongCode(val attemptsLeft: Int) : Action
        data class ConfirmFailed(val failure: Failure) : Action

        /** The user asks for another call (once the timer ran out) or retries a failed start. */
        data object RestartSession : Action

        /** The user asks for the code another way (the call does not come). */
        data object NextSessionClicked : Action

        /** The next way, [type], may be opened. */
        data class NextSessionAvailable(val type: SessionType) : Action
    }

    sealed interface Effect {
        data class ShowFailure(val failure: Failure) : Effect

        /** Opens the confirmation of the next available way, starting from [fromType]. */
        data class OpenNextAvailableSession(val fromType: SessionType) : Effect

        /** The process is confirmed. */
        data object Confirmed : Effect
    }
}
