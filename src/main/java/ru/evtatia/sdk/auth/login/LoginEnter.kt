package ru.evtatia.sdk.auth.login

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.login.model.LoginProcess
import ru.evtatia.sdk.auth.api.model.Failure

/** The login entry screen: its state, actions and effects, as its controller, mapper, factory and interactor use them. */
object LoginEnter {

    sealed interface State {
        data class Content(val value: String = "") : State
        /** The login [value] is being sent. */
        data class Progress(val value: String) : State
    }

    sealed interface Action {
        data class LoginChanged(val value: String) : Action
        /** Submit: the process is checked for expiry first. */
        data class CheckExpiration(val processId: String, val expireAt: OffsetDateTime) : Action
        /** The process is still valid: send the login. */
        data class Submit(val processId: String) : Action
        data object Expired : Action
        data class EnterIdentifierSuccess(val process: LoginProcess) : Action
        data class LoginEnterFailure(val failure: Failure) : Action
        data object RestartProcess : Action
    }

    sealed interface Effect {
        data class ShowFailure(val failure: Failure) : Effect
        data object ShowExpireDialog : Effect
        /** Go on to [process], with the login [value] typed. */
        data class ShowNextStep(val process: LoginProcess, val value: String) : Effect
        data object ResetProcess : Effect
    }
}
