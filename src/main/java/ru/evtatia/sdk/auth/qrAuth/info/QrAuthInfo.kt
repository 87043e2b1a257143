package ru.evtatia.sdk.auth.qrAuth.info

import ru.evtatia.sdk.auth.api.model.Failure

/** The screen that shows who asks to sign in by QR code and lets the user accept or deny: state, actions, effects. */
object QrAuthInfo {

    sealed interface State {
        data object Loading : State
        /** [info]: where the request comes from (place, address, application). */
        data class Content(val info: String) : State
        /** Loading the request failed for a technical reason; it can be tried again. */
        data class ErrorInfo(val failure: Failure) : State
        /** Accepting failed for a technical reason; it can be tried again. */
        data class ErrorAccept(val failure: Failure) : State
    }

    sealed interface Action {
        data class LoadInfo(val processId: String) : Action
        data class Accept(val processId: String) : Action
        data object Close : Action
        data object Deny : Action
        data class LoadInfoSuccess(val info: String) : Action
        data class LoadInfoError(val failure: Failure) : Action
        data class LoadInfoFailure(val failure: Failure) : Action
        data object AcceptSuccess : Action
        data class AcceptError(val failure: Failure) : Action
        data class AcceptFailure(val failure: Failure) : Action
    }

    sealed interface Effect {
        data object ShowSuccessScreen : Effect
        data class ShowFailureScreen(val failure: Failure) : Effect
        data object CloseScreen : Effect
    }
}
