package ru.evtatia.sdk.auth.password.enter

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure

/** The password entry screen: its state, actions and effects, as its controller and mapper use them. */
object PasswordEnter {

    sealed interface State {
        data class Content(val password: String = "") : State
        /** [password] is being checked. */
        data class Progress(val password: String) : State
    }

    sealed interface Action {
        data class PasswordChanged(val value: String) : Action
        /** Submit [password]: the process is checked for expiry first. */
        data class CheckExpiration(
            val password: String,
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime,
        ) : Action
        data object PasswordRecovery : Action
        data object RestartProcess : Action
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
        /** The process had expired before the password went. */
        data object Expired : Action
        /** The service took the password; [process] is the next step. */
        data class Sent(val process: Process) : Action
        data class Failed(val failure: Failure) : Action
    }

    sealed interface Effect {
        data class ShowFailure(val failure: Failure) : Effect
        data object ShowExpireDialog : Effect
        /** Write to support (password recovery by email). */
        data object SendEmail : Effect
        data class ShowNextStep(val process: Process) : Effect
        data object ResetProcess : Effect
    }
}
