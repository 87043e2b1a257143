package ru.evtatia.sdk.two_fa.entryPoint

import ru.evtatia.sdk.two_fa.domain.AuthContext
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.exception.Failure

/** The two-factor entry store's contract: it loads the process's context before a confirmation opens. */
interface EntryPoint {

    sealed interface State {
        /** The context is loading. */
        data object Init : State

        /** Loading the context of the process failed with [failure]; a reload asks again for [processId]. */
        data class InitialError(val processId: String, val failure: Failure) : State
    }

    /** What the store takes next; the interactor's loads end in one. */
    sealed interface Action {
        /** The context is loaded. */
        data class LoadingContextSuccess(val context: AuthContext) : Action

        /** Loading the context of [processId] failed. */
        data class LoadingContextFailed(val processId: String, val failure: Failure) : Action

        /** The user asks to load the context again (the error screen's action). */
        data object RestartLoadingContext : Action
    }

    sealed interface Effect {
        /** Tells a failure (a notice). */
        data class ShowFailure(val failure: Failure) : Effect

        /** Opens the first of the session types the process may be confirmed with. */
        data class NavigateToConfirmation(val availableSessionOptions: List<SessionType>) : Effect
    }
}
