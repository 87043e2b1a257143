package ru.evtatia.sdk.auth.oauth.failure

/** The screen shown when signing in through an outside account failed: its state, action and effect. */
object OauthFailure {

    sealed interface State {
        /** The failure is shown. */
        data object Content : State
    }

    sealed interface Action {
        /** The user leaves the screen. */
        data object Exit : Action
    }

    sealed interface Effect {
        /** Closes the screen. */
        data object CloseScreen : Effect
    }
}
