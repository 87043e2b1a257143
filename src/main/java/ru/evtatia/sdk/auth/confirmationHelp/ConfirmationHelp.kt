package ru.evtatia.sdk.auth.confirmationHelp

/** The screen that helps when no code arrives: its state, action and effect. */
object ConfirmationHelp {

    sealed interface State {
        data object Content : State
    }

    sealed interface Action {
        /** The user asks for support. */
        data object ShowSupport : Action
    }

    sealed interface Effect {
        /** Open the support page. */
        data object ShowSupport : Effect
    }
}
