package ru.evtatia.sdk.auth.socialAccounts.esia

import android.net.Uri

/**
 * ESIA (Unified Identification and Authentication System) social authentication.
 *
 * Declares the [State], [Action], and [Effect] types used by the ESIA authentication feature.
 */
object Esia {

    /**
     * Represents the possible states of the ESIA authentication flow.
     */
    sealed interface State {
        /**
         * Empty state.
         */
        data object Empty : State

        /**
         * Waiting for the authentication result.
         */
        data object Waiting : State
    }

    /**
     * Represents intents in the ESIA authentication flow.
     */
    sealed interface Action {
        /**
         * Opens the ESIA authentication.
         */
        data object Open: Action

        /**
         * Cancels the ESIA authentication.
         */
        data object Cancel : Action

        /**
         * A deep link has been received with the authentication result.
         *
         * @property data Uri containing the authentication parameters.
         */
        data class DeeplinkReceived(val data: Uri) : Action

        /**
         * Waits for the deep link with the authentication result.
         */
        data object WaitForDeeplink : Action
    }

    /**
     * Represents one-time effects (side effects) in the ESIA authentication flow.
     */
    sealed interface Effect {

        /**
         * Opens the ESIA authentication.
         */
        data object Open : Effect

        /**
         * Finishes the ESIA flow with the received data.
         *
         * @property data Uri containing the authentication parameters.
         */
        data class FinishWithData(val data: Uri) : Effect

        /**
         * Finishes the ESIA flow without data.
         */
        data object Finish : Effect
    }

}
