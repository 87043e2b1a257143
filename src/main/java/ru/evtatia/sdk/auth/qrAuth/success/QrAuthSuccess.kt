package ru.evtatia.sdk.auth.qrAuth.success

/** The QR sign-in success screen: its state, the user's action and the effect it leads to. */
object QrAuthSuccess {

    sealed interface State {
        /** The success is shown. */
        data object Content : State
    }

    sealed interface Action {
        /** Close the screen. */
        data object Close : Action
    }

    sealed interface Effect {
        /** Leaves the screen. */
        data object CloseScreen : Effect
    }
}
