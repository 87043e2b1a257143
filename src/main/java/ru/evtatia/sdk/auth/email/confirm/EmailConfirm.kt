package ru.evtatia.sdk.auth.email.confirm

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure

/** The email code screen: its state, actions and effects, as its controller, effect handler and factory use them. */
object EmailConfirm {

    sealed interface State {
        /** The code is not complete yet (or was refused with [failure]); it cannot be sent. */
        data class Invalid(
            val isLoading: Boolean = false,
            val code: String = "",
            val failure: Failure? = null,
            val isOffersChecked: Boolean = false,
        ) : State
        /** A complete code that can be sent. */
        data class Valid(val code: String, val isLoading: Boolean = false, val isOffersChecked: Boolean = false) : State
    }

    sealed interface Action {
        data class CodeChanged(val code: String, val secretLength: Int) : Action
        data class OffersChecked(val isChecked: Boolean) : Action
        /** Send the code again. */
        data class Retry(val processType: ProcessType, val processId: String) : Action
        /** Submit: the process is checked for expiry, then the code is sent. */
        data class CheckExpiration(val processType: ProcessType, val processId: String, val expireAt: OffsetDateTime) : Action
        data class Forgot(val processType: ProcessType, val processId: String) : Action
        data object ToEmailEntered : Action
        data object ShowHelp : Action
        data object RestartProcess : Action
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action

        /** The process is still valid: send the code. */
        data class SendCode(val processType: ProcessType, val processId: String) : Action
        data object Expired : Action
        /** The server took the code (or the forgotten-email request); [process] is the next step. */
        data class NextStep(val process: Process) : Action
        /** The server refused the code; shown under it. */
        data class ConfirmFailed(val failure: Failure) : Action
        /** A new code was sent. */
        data object CodeSent : Action
        /** Sending a new code or the forgotten-email request failed; shown as a notice. */
        data class Failed(val failure: Failure) : Action
    }

    sealed interface Effect {
        data class ShowFailure(val failure: Failure) : Effect
        data object ShowExpireDialog : Effect
        data class ShowNextStep(val process: Process, val offersIsChecked: Boolean) : Effect
        data object ResetProcess : Effect
        data object ShowHelp : Effect
        /** Back to the email entry, to change the email. */
        data object ToEmailEntered : Effect
    }
}
