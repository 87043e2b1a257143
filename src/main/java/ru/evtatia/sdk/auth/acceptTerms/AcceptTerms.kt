package ru.evtatia.sdk.auth.acceptTerms

import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure

/**
 * The accept-terms step of sign-in. Content is the screen before the user accepts; Progress is
 * shown while the acceptance is sent (mapToUiState turns it into a progress flag).
 */
interface AcceptTerms {
    sealed interface State {
        object Content : State
        object Progress : State
    }

    sealed interface Action {
        /** The user accepts the terms of process [processId]. */
        data class Accept(val processId: String) : Action
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
        /** The server took the acceptance; [process] is the next step. */
        data class AcceptSuccess(val process: Process) : Action
        data class AcceptFailure(val failure: Failure) : Action
    }

    sealed interface Effect {
        data class ShowError(val failure: Failure) : Effect
        /** Go on to the next (enrollment) step. */
        data class ShowEnrollment(val process: Process) : Effect
    }
}
