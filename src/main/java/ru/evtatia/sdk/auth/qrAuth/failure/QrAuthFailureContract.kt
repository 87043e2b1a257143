package ru.evtatia.sdk.auth.qrAuth.failure

/** The QR sign-in failure screen: its state, the user's actions and the effects they lead to. */
object QrAuthFailureContract {

    sealed interface State {
        /** The failure is shown. */
        data object Content : State
    }

    sealed interface Action {
        /** Scan a QR code again. */
        data object RetryScan : Action

        /** Close the screen. */
        data object Close : Action
    }

    sealed interface Effect {
        /** Leaves with a cancelled result. */
        data object CloseScreen : Effect

        /** Leaves asking for the scan screen again. */
        data object ShowScanScreen : Effect
    }
}
