package ru.evtatia.sdk.auth.phone.confirm

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure

/** The phone code screen: its state, actions and effects, as its controller, effect handler and mapper use them. */
object PhoneConfirm {

    sealed interface State {
        /** The code as typed, and the failure of the last check, if any. */
        data class Content(val code: String = "", val failure: Failure? = null) : State
        /** The [code] is being checked. */
        data class Progress(val code: String) : State
    }

    sealed interface Action {
        /** The code changed; a full code of [secretLength] digits is sent once the process is checked for expiry. */
        data class CodeChanged(
            val code: String,
            val secretLength: Int,
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime,
        ) : Action
        /** Send the code again. */
        data class Retry(val processType: ProcessType, val processId: String) : Action
        data class Forgot(val processType: ProcessType, val processId: String) : Action
        data object ShowHelp : Action
        data object RestartProcess : Action
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
        /** The process is still valid: send the full code. */
        data class SendCode(val processType: ProcessType, val processId: String, val code: String) : Action
        data object Expired : Action
        /** The code was taken: go on to [process]. */
        data class NextStep(val process: Process) : Action
        /** The code was refused with [failure]. */
        data class ConfirmFailed(val failure: Failure) : Action
        /** A new code was sent. */
        data object CodeSent : Action
        /** Sending a new code (or the no-access step) failed. */
        data class Failed(val failure: Failure) : Action
    }

    sealed interface Effect {
        data class ShowNextStep(val process: Process) : Effect
        data object ShowHelp : Effect
        data object ResetProcess : Effect
        data object ShowExpireDialog : Effect
        data class ShowFailure(val failure: Failure) : Effect
    }
}
