package ru.evtatia.sdk.auth.finishing.failure

/**
 * The screen shown when finishing sign-in failed: its [State], the user's [Action]s and the
 * one-time [Effect]s they lead to.
 */
object AuthFinishingFailure {

    sealed interface State {
        /** The failure screen; [showSupportButton] tells whether it offers to contact support. */
        data class Content(val showSupportButton: Boolean) : State
    }

    sealed interface Action {
        /** Opens the support contacts. */
        data object OpenContacts : Action

        /** The user confirmed the failure. */
        data object Confirm : Action

        /** Writes to support by e-mail. */
        data object OpenEmail : Action

        /** Calls support by phone. */
        data object OpenPhone : Action
    }

    sealed interface Effect {
        /** Starts a phone call to support. */
        data object CallPhone : Effect

        /** Starts an e-mail to support. */
        data object SendEmail : Effect

        /** Shows the support contacts. */
        data object ShowContactsDialog : Effect

        /** Leaves the sign-in flow. */
        data object Finish : Effect
    }
}
