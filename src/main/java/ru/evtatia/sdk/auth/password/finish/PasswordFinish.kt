package ru.evtatia.sdk.auth.password.finish

import android.content.Intent
import ru.evtatia.sdk.auth.api.ProcessType

/** The screen after a password change: its state, actions and effects, as its controller and mapper use them. */
object PasswordFinish {

    sealed interface State {
        data object Content : State
        /** Signing in with the new password. */
        data object Login : State
    }

    sealed interface Action {
        /** Sign in with the new password. */
        data object Login : Action
        /** The sign-in returned [data]; close with it. */
        data class CloseWithResult(val data: Intent) : Action
        data object CancelLogin : Action
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
    }

    sealed interface Effect {
        data object ShowLogin : Effect
        data class FinishWithResult(val data: Intent?) : Effect
    }
}
